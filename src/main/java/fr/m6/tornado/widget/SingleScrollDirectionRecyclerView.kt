/*
 * A RecyclerView that will not take over touch gestures moving mostly across its scroll axis. It
 * also halts any ongoing scroll when such a gesture appears, or when a new touch lands during a
 * fling. A gesture detector checks every intercepted event next to RecyclerView's own interception
 * logic.
 */
package fr.m6.tornado.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SingleScrollDirectionRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    private val oppositeDirectionScrollGestureDetector: GestureDetector = GestureDetector(
        context,
        OppositeDirectionScrollGestureListener()
    )

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // A touch during a fling stops the list at once.
        if (e.action == MotionEvent.ACTION_DOWN && scrollState == SCROLL_STATE_SETTLING) {
            stopScroll()
        }

        val handled = super.onInterceptTouchEvent(e)
        // The detector is fed after super, so both see every event in order.
        val oppositeHandled = oppositeDirectionScrollGestureDetector.onTouchEvent(e)

        if (oppositeHandled) {
            stopScroll()
        }

        // Interception is claimed only if RecyclerView wants the event and the detector saw no
        // cross-axis motion.
        return handled && !oppositeHandled
    }

    inner class OppositeDirectionScrollGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // For a vertical list, a fling at 900 horizontal and 300 vertical counts as cross-axis
            // and returns true. With no layout manager the result is false.
            return layoutManager?.let {
                if (it.canScrollVertically()) {
                    Math.abs(velocityX) > Math.abs(velocityY)
                } else {
                    Math.abs(velocityY) > Math.abs(velocityX)
                }
            } ?: false
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            return layoutManager?.let {
                if (it.canScrollVertically()) {
                    // The same rule as onFling, applied to scroll distances. For a vertical list,
                    // a move of dx 12 and dy 4 counts as cross-axis.
                    Math.abs(distanceX) > Math.abs(distanceY)
                } else {
                    Math.abs(distanceY) > Math.abs(distanceX)
                }
            } ?: false
        }
    }
}
