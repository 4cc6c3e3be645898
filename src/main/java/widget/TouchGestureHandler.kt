package widget

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Listens to the touches on a player control's view and calls [onSingleTap] for each single tap.
 */
class TouchGestureHandler(view: View, private val onSingleTap: () -> Unit) {

    private val gestureDetector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onSingleTap()
            return true
        }
    })

    init {
        view.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
    }
}
