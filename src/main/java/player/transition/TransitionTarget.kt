/*
 * Describes the view that end-control transitions move and resize. It can animate to a rectangle
 * with a duration and callbacks, show one view, hide all views, and report its visible bounds,
 * which may be null.
 */
package player.transition

import android.graphics.Rect
import android.view.View
import app.animation2.AnimationController

interface TransitionTarget {
    fun setAnimating(pAnimating: Boolean)

    fun animateToRect(
        pLeft: Int,
        pTop: Int,
        pRight: Int,
        pBottom: Int,
        pDuration: Long,
        pSticky: Boolean,
        pCallback: AnimationController.AnimationCallbacks
    )

    fun showView(pView: View)
    fun hideAll()
    fun getVisibleRect(): Rect?
}
