package com.obnomex.tornado.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A [RecyclerView] that only allows one scrolling direction. The expected direction depends on the [LayoutManager]
 * that was assigned to this [RecyclerView].
 */
class SingleScrollDirectionRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val gestureDetector = GestureDetector(context, ScrollGestureListener())

    inner class ScrollGestureListener : GestureDetector.SimpleOnGestureListener() {

        // True when movement is mainly across the layout manager's axis; ties and a missing layout
        // manager give false.
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
            layoutManager?.let {
                if (it.canScrollHorizontally())
                    abs(distanceY) > abs(distanceX)
                else abs(distanceX) > abs(distanceY)
            } ?: false

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
            layoutManager?.let {
                if (it.canScrollHorizontally())
                    abs(velocityY) > abs(velocityX)
                else abs(velocityX) > abs(velocityY)
            } ?: false
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // A touch down during a fling stops it instead of letting the list coast.
        if (e.action == MotionEvent.ACTION_DOWN && scrollState == SCROLL_STATE_SETTLING) {
            stopScroll()
        }
        // Super sees every event, keeping RecyclerView's touch tracking current even when its
        // answer is overridden.
        val isInterceptedByRecyclerView = super.onInterceptTouchEvent(e)
        val isInterceptedByGestureDetector = gestureDetector.onTouchEvent(e)
        if (isInterceptedByGestureDetector) {
            stopScroll()
        }
        // Intercepts only if RecyclerView would and the detector reported no cross-axis scroll or
        // fling on this event.
        return isInterceptedByRecyclerView && !isInterceptedByGestureDetector
    }
}
