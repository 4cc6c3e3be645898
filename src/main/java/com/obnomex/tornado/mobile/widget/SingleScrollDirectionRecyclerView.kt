/*
 * RecyclerView that feeds touch events seen during interception to a GestureDetector built on
 * ScrollDirectionGestureListener. Whenever the detector reports an event as handled, the view
 * stops its own scrolling and declines to intercept. A touch down during a fling also stops the
 * fling.
 */
package com.obnomex.tornado.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import gesture.ScrollDirectionGestureListener

class SingleScrollDirectionRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    val gestureDetector = GestureDetector(context, ScrollDirectionGestureListener(this))

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // A down event while settling halts the fling immediately, before the normal interception
        // logic sees the event.
        if (e.action == MotionEvent.ACTION_DOWN) {
            if (scrollState == SCROLL_STATE_SETTLING) {
                stopScroll()
            }
        }
        // Both calls run on every event, super first, so RecyclerView's own tracking stays current
        // even when the detector takes over. The detector only sees events that pass through
        // interception; once this view intercepts, later events go to onTouchEvent instead.
        val result0 = super.onInterceptTouchEvent(e)
        val result1 = gestureDetector.onTouchEvent(e)
        if (result1) {
            stopScroll()
        }
        // Intercept only when the gesture detector did not consume the event
        return result0 && !result1
    }
}
