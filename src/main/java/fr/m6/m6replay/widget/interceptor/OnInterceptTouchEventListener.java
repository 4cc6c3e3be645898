/*
 * Callback that gets first chance to intercept a touch event; returning true intercepts it.
 */
package fr.m6.m6replay.widget.interceptor;

import android.view.MotionEvent;

public interface OnInterceptTouchEventListener {
    boolean onInterceptTouchEvent(MotionEvent motionEvent);
}
