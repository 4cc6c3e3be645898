/*
 * Lets a scrollable first child sit inside a ViewPager2 without the pager taking its drags. On
 * each intercepted touch, the host finds the nearest ViewPager2 ancestor and checks whether the
 * child can scroll along the pager's axis. If it can, the host blocks ancestor interception on
 * touch-down. Once the drag passes the touch slop, the host releases or keeps that block, based on
 * the drag's direction and whether the child can still scroll that way.
 */
package com.obnomex.shared.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    /**
     * Scaled touch slop in pixels, set by init from either constructor.
     */
    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Only the first child is checked; with no children, every scroll query answers false.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Turns a finger delta into a scroll direction: a delta of 1f gives -1, which asks whether
        // the content can move toward the start. Orientation values 0 and 1 match ViewPager2's
        // horizontal and vertical constants.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // The host never intercepts the touch itself; it only sets its parent's disallow flag and
        // returns the default answer.
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        // Without a ViewPager2 ancestor, nothing changes.
        val orientation = parentViewPager?.orientation ?: return

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) return

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                // Disallow parent to intercept touch events.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // movement along the pager's axis counts for half
                val scaledDx = dx.absoluteValue * if (isHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isHorizontal) 1f else .5f

                // Below the slop, the block set on touch-down stays. For example, with a
                // horizontal pager and a slop of 8, dx 20 and dy 15 scale to 10 and 15, so the
                // drag counts as perpendicular and the pager may take it.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canChildScroll(orientation, if (isHorizontal) dx else dy)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }
}
