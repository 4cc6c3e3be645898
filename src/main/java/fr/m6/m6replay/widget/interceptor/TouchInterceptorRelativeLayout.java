/*
 * A RelativeLayout that hands its touch dispatch and intercept calls to a TouchInterceptorHelper
 * built around the view itself, so listeners set on the layout can watch or take over touch
 * events. The two super-prefixed methods give the helper the stock RelativeLayout behaviour, and
 * the overridden entry points are final so subclasses cannot route around the helper.
 */
package fr.m6.m6replay.widget.interceptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import fr.m6.m6replay.widget.interceptor.OnDispatchTouchEventListener;
import fr.m6.m6replay.widget.interceptor.OnInterceptTouchEventListener;
import fr.m6.tornado.widget.interceptor.TouchInterceptor;

/**
 * {@link android.widget.RelativeLayout} which can intercept touch events.
 *
 */
public class TouchInterceptorRelativeLayout extends RelativeLayout implements TouchInterceptor, TouchIntercepted {

    /**
     * Created in every constructor right after super, so it is set before any touch event or
     * listener setter reaches it.
     */
    public TouchInterceptorHelper touchDelegate;

    /**
     * @see View#View(Context)
     */
    public TouchInterceptorRelativeLayout(Context context) {
        super(context);
        touchDelegate = new TouchInterceptorHelper(this);
    }

    /**
     * @see View#View(Context, AttributeSet)
     */
    public TouchInterceptorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchDelegate = new TouchInterceptorHelper(this);
    }

    /**
     * @see View#View(Context, AttributeSet, int)
     */
    public TouchInterceptorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchDelegate = new TouchInterceptorHelper(this);
    }

    /**
     * In this class the stock RelativeLayout dispatch is reached only through
     * superDispatchTouchEvent.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        return touchDelegate.dispatchTouchEvent(ev);
    }

    /**
     * Exposed for the helper; calling dispatchTouchEvent instead would loop back into the helper.
     */
    @Override
    public final boolean superDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Goes through the delegate, which asks the intercept listener first and then the plain
     * RelativeLayout intercept.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchDelegate.onInterceptTouchEvent(ev);
    }

    /**
     * Counterpart for intercepts, so the helper does not recurse into onInterceptTouchEvent.
     */
    @Override
    public final boolean superOnInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        touchDelegate.setOnDispatchTouchEventListener(listener);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        touchDelegate.setOnInterceptTouchEventListener(listener);
    }
}
