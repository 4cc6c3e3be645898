package controls

/**
 * The playing control view that VideoControlViewHandler holds while one is attached.
 */
interface VideoControlView {
    fun setTitleText(text: String?)

    fun setSubtitleText(text: String?)

    fun setPlayPauseVisibility(v: Boolean)

    fun setButton1Visibility(v: Boolean)

    fun setButton2Visibility(v: Boolean)

    fun setButton2Enabled(enabled: Boolean)
}
