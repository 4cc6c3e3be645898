/*
 * Callback that gets first chance at a dispatched touch event; returning true consumes it.
 */
package fr.m6.m6replay.widget.interceptor;

import android.view.MotionEvent;

public interface OnDispatchTouchEventListener {
    boolean onDispatchTouchEvent(MotionEvent motionEvent);
}
