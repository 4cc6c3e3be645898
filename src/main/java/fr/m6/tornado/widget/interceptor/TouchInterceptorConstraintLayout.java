package fr.m6.tornado.widget.interceptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.m6.m6replay.widget.interceptor.OnDispatchTouchEventListener;
import fr.m6.m6replay.widget.interceptor.OnInterceptTouchEventListener;
import fr.m6.m6replay.widget.interceptor.TouchIntercepted;
import fr.m6.m6replay.widget.interceptor.TouchInterceptorHelper;

/**
 * {@link View} that lets you intercept and control incoming touch/motion events. This is achieved by subclassing
 * {@link TouchInterceptorConstraintLayout} and overriding {@link ConstraintLayout#dispatchTouchEvent(MotionEvent)}
 * and/or {@link ConstraintLayout#onInterceptTouchEvent(MotionEvent)} methods.
 * If you are looking for a simpler solution, using the event listeners might be what you need.
 */
public class TouchInterceptorConstraintLayout extends ConstraintLayout implements TouchIntercepted {

    public TouchInterceptorHelper mHelper;

    public TouchInterceptorConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mHelper = new TouchInterceptorHelper(this);
    }

    public TouchInterceptorConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mHelper = new TouchInterceptorHelper(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every dispatch goes through the helper; ConstraintLayout's own handling stays reachable
        // through superDispatchTouchEvent.
        return mHelper.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mHelper.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean superDispatchTouchEvent(MotionEvent ev) {
        // Calls the parent implementation directly; calling dispatchTouchEvent here would re-enter
        // the helper and loop.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean superOnInterceptTouchEvent(MotionEvent ev) {
        // Same for interception: bypasses the override that delegates to the helper.
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        // Only one listener is kept; setting another replaces the previous one.
        mHelper.setOnDispatchTouchEventListener(listener);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        mHelper.setOnInterceptTouchEventListener(listener);
    }
}
