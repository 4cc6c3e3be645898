/*
 * Passes touch events to a GestureDetector only while the supplied callback reports that taps are
 * being handled. Otherwise it returns false, leaving the event unconsumed by this listener.
 */
package player;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class GestureTouchListener implements View.OnTouchListener {
    public final Function0<Boolean> isHandlingTaps;
    public final GestureDetector gestureDetector;

    public GestureTouchListener(Function0<Boolean> isHandlingTaps, GestureDetector gestureDetector) {
        this.isHandlingTaps = isHandlingTaps;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The callback is asked again on every touch event, so its answer can change between
        // gestures.
        boolean isHandling = (Boolean) isHandlingTaps.invoke();
	if (isHandling) {
		return this.gestureDetector.onTouchEvent(event);
	}
	return false;
    }
}
