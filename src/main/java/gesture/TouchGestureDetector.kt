package gesture

import android.content.Context
import android.view.GestureDetector

/** Holds the gesture detector that a view hands its touch events to. */
class TouchGestureDetector(context: Context, listener: GestureDetector.OnGestureListener) {
    val detector = GestureDetector(context, listener)
}
