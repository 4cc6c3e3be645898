package endscreen

import android.view.GestureDetector

/** The gesture listener of an end control's touch events. */
class EndControlGestureListener(val endControl: EndControl, val kind: Int) : GestureDetector.SimpleOnGestureListener()
