package app.view

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import app.core.extensions.dipToPixelSize
import app.geometry.expandRect

/**
 * On the next layout change of the view it is registered on, expands the hit rects of the
 * [touchTargets] by [extraTouchPadding] and installs them on the [host] as its touch delegate.
 *
 * @see [View.getHitRect]
 */
class TouchDelegateUpdater(
    private val extraTouchPadding: Int,
    private val host: View,
    private val childTouchDelegates: CompositeTouchDelegate,
    private vararg val touchTargets: View
): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removes itself first, so the hit rects are computed once per registration and later
        // layouts don't recompute them.
        view.removeOnLayoutChangeListener(this)
        // extraTouchPadding is in dp and is converted to pixels here.
        val extraSpacePx = dipToPixelSize(extraTouchPadding, host.resources)

        // Clearing first stops repeated runs from stacking duplicate delegates.
        childTouchDelegates.delegates.clear()
        for (touchTarget in touchTargets) {
            val delegateTargetRect = Rect()
            // Hit rects are in the target's parent coordinates, so they match the host's only when
            // the host is that parent.
            touchTarget.getHitRect(delegateTargetRect)
            delegateTargetRect.expandRect(extraSpacePx)
            childTouchDelegates.delegates.add(TouchDelegate(delegateTargetRect, touchTarget))
        }
        host.touchDelegate = childTouchDelegates
    }
}
