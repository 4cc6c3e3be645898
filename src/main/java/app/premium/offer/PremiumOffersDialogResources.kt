package app.premium.offer

/**
 * Adds button, state and field labels to the base dialog strings. Only closeLabel, infoLabel and
 * the four field labels are guaranteed non-null.
 */
interface PremiumOffersDialogResources : PremiumDialogStrings
{

    /**
     * Text of the positive button of the dialog.
     */
    val positiveButtonLabel: String?

    /**
     * Text of the negative button of the dialog.
     */
    val negativeButtonLabel: String?

    val closeLabel: String

    /**
     * Text to be displayed when the user should retry.
     */
    val retryLabel: String?

    /**
     * Text to be displayed when an error has occurred.
     */
    val errorLabel: String?

    /**
     * Text to be displayed when an information is displayed to the user.
     */
    val infoLabel: String

    val offerCodeLabel: String
    val variantLabel: String
    val pspLabel: String

    val messageLabel: String
}
