package fr.m6.m6replay.media.control.widget.tornado.replay.view

import android.view.View

/**
 * What the end control transition asks of the control that holds the player: a background view
 * behind it, and moving its bounds onto an end control's anchor and back.
 */
interface PlayerActions {
    fun setPlayerBackground(view: View)

    fun clearPlayerBackground()

    fun resetPlayerBounds(animate: Boolean)

    fun animatePlayerBounds(left: Int, top: Int, right: Int, bottom: Int, duration: Long, animate: Boolean, onEnd: () -> Unit)
}
