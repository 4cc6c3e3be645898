/*
 * Registers, or clears with null, a callback that receives a Rect.
 */
package app.player.listeners

import android.graphics.Rect

interface BoundsListener {

    fun setBoundsListener(listener: ((bounds: Rect) -> Unit)?)
}
