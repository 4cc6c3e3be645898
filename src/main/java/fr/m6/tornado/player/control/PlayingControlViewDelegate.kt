package fr.m6.tornado.player.control

/**
 * The texts, progress and extra control of a playing control view, as `PlayingControlView`
 * implements them.
 */
interface PlayingControlViewDelegate {
    fun setTitleText(text: String?)

    fun setSubtitleText(text: String?)

    fun setLeftText(text: String?)

    fun setRightText(text: String?)

    fun setExtraButtonClickListener(listener: (() -> Unit)?)

    fun setProgress(progress: Int, secondaryProgress: Int, contentDuration: Int)

    fun setSeekDescription(text: String?)

    fun showExtraPlayingControl(animateDuration: Long)

    fun hideExtraPlayingControl(animateDuration: Long)
}
