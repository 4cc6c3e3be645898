/*
 * Exposes a view's superclass touch handling so that a helper can fall back to it.
 */
package fr.m6.m6replay.widget.interceptor;

import android.view.MotionEvent;

public interface TouchIntercepted {
    boolean superDispatchTouchEvent(MotionEvent motionEvent);
    boolean superOnInterceptTouchEvent(MotionEvent motionEvent);
}
