package dialog

/**
 * Makes the builders of the app's alert dialogs (MaterialAlertDialogBuilderFactory on mobile).
 */
interface DialogBuilderFactory
