package app.view

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * A [TouchDelegate] that contains multiple composite children.
 *
 * View hierarchies can use this class to host the various [TouchDelegate]s
 * for multiple children in a simple, composable parent-child manner.
 */
class CompositeTouchDelegate(view: View): TouchDelegate(Rect(), view) {

    val delegates = mutableListOf<TouchDelegate>()

    /**
     * Forwards the event to every delegate, restoring the event's original location before
     * each one.
     *
     * @param event the MotionEvent to be dispatched to the delegates.
     *
     * @return true if any delegate consumed the event, false otherwise.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val result = delegates
            .fold(false) { result, delegate ->
                event.setLocation(x, y)
                // The delegate is called before the || check, so every delegate gets the event
                // even after one has consumed it.
                delegate.onTouchEvent(event) || result
            }
        return result
    }
}
