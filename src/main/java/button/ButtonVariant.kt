package button

/**
 * The form of a button within its style: with background and label, without background, or
 * without label.
 */
sealed interface ButtonVariant

object DefaultVariant : ButtonVariant

object BackgroundlessVariant : ButtonVariant

object UnlabeledVariant : ButtonVariant
