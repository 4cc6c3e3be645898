/*
 * Forwards touches to a GestureDetector only while the PlayerControlView reports gestures as
 * enabled. Otherwise it returns false, so the event stays unconsumed and can reach other handlers.
 */
package fr.m6.m6replay.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {

    public final PlayerControlView controller;
    public final GestureDetector detector;

    public GestureTouchListener(PlayerControlView controller, GestureDetector detector) {
        this.controller = controller;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Skip gesture
        if (!controller.isGestureEnabled()) {
            return false;
        }

        return detector.onTouchEvent(event);
    }
}
