/*
 * Routes a MotionEvent to the host view by its masked action and returns the view's handled flag.
 * The seven touch actions go through dispatchTouchEvent; any other action, such as hover or
 * scroll, goes through dispatchGenericMotionEvent.
 */
package touch

import android.view.MotionEvent
import viewinterop.HostView

class TouchEventDispatcher(private val target: HostView): (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_OUTSIDE,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP,
                -> target.dispatchTouchEvent(event)

            else -> target.dispatchGenericMotionEvent(event)
        }
    }
}
