package fr.m6.tornado.player.control

import android.graphics.Rect

/**
 * An end control with an anchor for the player: the transition moves the player onto the bounds
 * that it hands back.
 */
interface EndControlPlayerAnchor {
    fun requestPlayerAnchorLocation(callback: (Rect) -> Unit)
}
