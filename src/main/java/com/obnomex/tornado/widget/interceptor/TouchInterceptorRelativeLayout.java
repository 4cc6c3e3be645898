package com.obnomex.tornado.widget.interceptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import touch.DispatchTouchEventListener;
import touch.InterceptTouchEventListener;
import touch.TouchDispatcher;
import fr.m6.tornado.widget.interceptor.TouchInterceptor;

/**
 * Tornado extension of a RelativeLayout that can listen to its dispatchTouchEvent callbacks.
 */
public class TouchInterceptorRelativeLayout extends RelativeLayout implements TouchInterceptor {

    public final TouchDispatcher dispatcher = new TouchDispatcher(this);

    // region Constructors
    /**
     * Instantiates a new Touch interceptor RelativeLayout.
     *
     * @param context the current context.
     */
    public TouchInterceptorRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Touch interceptor RelativeLayout.
     *
     * @param context the current context.
     * @param attrs   the XML defined attributes.
     */
    public TouchInterceptorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Touch interceptor RelativeLayout.
     *
     * @param context  the current context.
     * @param attrs    the XML defined attributes.
     * @param defStyle the style to use.
     */
    public TouchInterceptorRelativeLayout(Context context, AttributeSet attrs,
                                          int defStyle) {
        super(context, attrs, defStyle);
    }
    // endregion

    // region Implementation
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return dispatcher.interceptor.onInterceptTouchEventDefault(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        TouchDispatcher touchDispatcher = dispatcher;
        // Read once into a local so the null check and the call see the same listener.
        DispatchTouchEventListener listener = touchDispatcher.onDispatchTouchEventListener;
        if (listener != null) {
            // The listener only observes: it runs before the default dispatch and any result it
            // gives is not used, so it cannot consume or block the event.
            listener.onDispatchTouchEvent(event);
        }
        return touchDispatcher.interceptor.dispatchTouchEventDefault(event);
    }

    @Override
    public final boolean dispatchTouchEventDefault(MotionEvent event) {
        // Calls super, so the dispatcher's interceptor can reach RelativeLayout's own dispatch
        // without re-entering the overridden method above and looping.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEventDefault(MotionEvent event){
        return super.onInterceptTouchEvent(event);
    }
    // endregion

    // region Getters / Setters
    public void setOnInterceptTouchEventListener(InterceptTouchEventListener listener) {
        // The intercept listener is not used.
    }

    /**
     * Passing null removes the listener; dispatchTouchEvent then skips the callback.
     */
    public void setOnDispatchTouchEventListener(DispatchTouchEventListener listener) {
        dispatcher.onDispatchTouchEventListener = listener;
    }
    // endregion
}
