/*
 * Wraps a single scrollable child placed somewhere inside a ViewPager2 and decides, gesture by
 * gesture, whether the child or the pager gets the touch. On ACTION_DOWN it records the start
 * point and blocks ancestor interception. On ACTION_MOVE, once the movement passes touch slop, it
 * unblocks ancestors if the gesture runs across the child's axis or the child cannot scroll that
 * way. It never consumes events itself and always returns the FrameLayout result.
 */
package fr.m6.m6replay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    /**
     * Walks up the ancestors to the nearest ViewPager2. If there is none, the result is null and
     * interception handling is skipped.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The finger delta is negated. A drag to the right or down (+20) checks scrolling toward
        // the start (direction −1).
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation values.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parentViewPager?.run {
            val orientation = orientation
            // If the child cannot scroll in either direction, the pager keeps full control.
            if (!canChildScroll(orientation, -1f) &&
                !canChildScroll(orientation, 1f)
            ) {
                return@run
            }

            if (ev.action == MotionEvent.ACTION_DOWN) {
                initialX = ev.x
                initialY = ev.y
                this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager's axis is halved before comparison. For a horizontal
                // pager, dx 30 and dy 20 give 15 against 20, so the gesture counts as vertical.
                val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // The dominant movement runs across the pager's axis, so the ancestors may
                    // intercept it.
                    if (isVpHorizontal == scaledDy > scaledDx) {
                        this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // The child keeps the gesture only while it can still scroll in the
                        // finger's direction. At its edge, the pager takes over.
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
