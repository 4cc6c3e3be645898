package endscreen

import android.animation.AnimatorListenerAdapter

/** The listener of the end control's countdown animator. */
class CountdownEndListener(val endControl: EndControl) : AnimatorListenerAdapter()
