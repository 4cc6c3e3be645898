package progress

/**
 * The progress a button shows; a null indicator draws it in the button's own colours.
 */
data class ProgressStyle(
    val indicator: ProgressIndicatorStyle? = null
)
