package player

/**
 * An overlay that follows the commands of the media session (headset buttons, notification,
 * lock screen), so that it can show the matching feedback.
 */
interface TouchControl {
    fun onFastForward()

    fun onPause()

    fun onPlay()

    fun onRewind()

    fun onSeekTo()
}
