package feedbackui

import ui.bottomsheet.ThemedBottomSheetDialogFragment

/**
 * The screen of a feedback entry: a themed bottom sheet dialog (DallaViaFragment for feature
 * suggestions, QuadeRoDialogFragment for issue reporting).
 */
typealias FeedbackFragment = ThemedBottomSheetDialogFragment
