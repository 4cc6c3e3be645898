package player

/**
 * An overlay that follows the commands of the media session (headset buttons, notification,
 * lock screen), so that it can show the matching feedback, and the host's lifecycle. Each
 * callback does nothing unless the overlay overrides it.
 */
interface TouchControl {
    fun onFastForward() {}

    fun onPause() {}

    fun onPlay() {}

    fun onRewind() {}

    fun onSeekTo() {}

    fun onResume() {}

    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}

    /** Whether a tap on the overlay counts as a click on the ad it shows. */
    fun isAdClickable(): Boolean = false
}
