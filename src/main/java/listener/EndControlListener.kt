package listener

import player.PlayerOverlay as Overlay

/**
 * What the replay control asks of its end controls: whether one is on screen, showing, hiding and
 * restarting it, its countdown's progress, and the action taken on it.
 */
interface EndControlListener {
    val isVisible: Boolean

    fun restartEndControlAnimation()

    fun onEndControlAction(isPostedVideo: Boolean, isEndOfMedia: Boolean)

    fun hideEndControls()

    fun updateEndControlProgress(currentPosition: Long, duration: Long)

    fun showEndControl(overlay: Overlay?)

    fun showEndControlDelayed()
}
