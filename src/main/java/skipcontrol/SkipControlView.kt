package skipcontrol

/**
 * The part of a playing-control view that holds the skip button: its label and its click action.
 * A skip handler writes both before it makes the button visible.
 */
interface SkipControlView {
    fun setSkipButtonText(text: String?)

    /**
     * Null leaves the button without an action.
     */
    fun setSkipButtonClickListener(listener: (() -> Unit)?)
}
