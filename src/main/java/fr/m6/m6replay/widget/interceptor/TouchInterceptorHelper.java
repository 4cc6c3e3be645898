/*
 * Lets a view put optional listeners ahead of its own touch handling. The view forwards
 * dispatchTouchEvent and onInterceptTouchEvent here. Each method asks its listener first, then
 * falls back to the superclass code through TouchIntercepted.
 */
package fr.m6.m6replay.widget.interceptor;

import android.view.MotionEvent;

public class TouchInterceptorHelper {

    private TouchIntercepted mTouchIntercepted;
    private OnInterceptTouchEventListener mOnInterceptTouchEventListener;
    private OnDispatchTouchEventListener mOnDispatchTouchEventListener;

    public TouchInterceptorHelper(TouchIntercepted touchIntercepted) {
        mTouchIntercepted = touchIntercepted;
    }

    /**
     * This is a short-circuit OR: when the listener returns true, the superclass method is never
     * called. With no listener, the result is simply the superclass's.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;

        if (mOnInterceptTouchEventListener != null) {
            result = mOnInterceptTouchEventListener.onInterceptTouchEvent(ev);
        }

        return result || mTouchIntercepted.superOnInterceptTouchEvent(ev);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener onInterceptTouchEventListener) {
        mOnInterceptTouchEventListener = onInterceptTouchEventListener;
    }

    /**
     * Follows the same listener-first pattern as onInterceptTouchEvent, applied to dispatch.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;

        if (mOnDispatchTouchEventListener != null) {
            result = mOnDispatchTouchEventListener.onDispatchTouchEvent(ev);
        }

        return result || mTouchIntercepted.superDispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener onDispatchTouchEventListener) {
        mOnDispatchTouchEventListener = onDispatchTouchEventListener;
    }
}
