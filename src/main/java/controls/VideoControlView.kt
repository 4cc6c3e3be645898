package controls

/**
 * The playing control view that VideoControlViewHandler holds while one is attached.
 */
interface VideoControlView {
    fun setTitleText(text: String?)

    fun setSubtitleText(text: String?)

    fun setPlayPauseVisibility(visible: Boolean)

    fun setButton1Visibility(visible: Boolean)

    fun setButton2Visibility(visible: Boolean)

    fun setButton2Enabled(enabled: Boolean)
}
