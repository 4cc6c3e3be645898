/*
 * A NestedScrollView that reports touch interception, over-scroll and scroll changes to optional
 * listeners. All of them sit in one ScrollState object, which also keeps the last horizontal and
 * vertical scroll origins. The setters write into that object and the overridden callbacks read
 * from it at event time, so a listener set at any point applies from the next event on. The
 * origins change only in onScrollChanged.
 */
package fr.m6.m6replay.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import scroll.InterceptTouchListener;
import scroll.OverScrolledListener;
import scroll.ScrollChangedListener;
import scroll.ScrollState;

public class ObservableNestedScrollView extends NestedScrollView {
    /**
     * Each constructor creates a fresh instance before any callback can read it.
     */
    public ScrollState listeners;

    public ObservableNestedScrollView(final Context context) {
        super(context);
        this.listeners = new ScrollState();
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.listeners = new ScrollState();
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.listeners = new ScrollState();
    }

    public int getHorizontalScrollOrigin() {
        return this.listeners.horizontalScrollOrigin;
    }

    public InterceptTouchListener getOnInterceptTouchEventListener() {
        return this.listeners.interceptTouchEventListener;
    }

    public OverScrolledListener getOnOverScrolledListener() {
        return this.listeners.overScrolledListener;
    }

    public ScrollChangedListener getOnScrollChangedListener() {
        return this.listeners.scrollChangedListener;
    }

    public View.OnTouchListener getOnTouchListener() {
        return this.listeners.touchListener;
    }

    public int getVerticalScrollOrigin() {
        return this.listeners.verticalScrollOrigin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // If the superclass already intercepts, the result is true without asking the listener.
        // Otherwise the listener decides, so it can force interception but cannot cancel the
        // superclass's own.
        boolean intercepted = super.onInterceptTouchEvent(motionEvent);
        boolean touchEvent = false;
        if (!intercepted) {
            InterceptTouchListener intercept = this.listeners.interceptTouchEventListener;
            if (intercept != null) {
                touchEvent = intercept.onInterceptTouchEvent();
            }
            if (!touchEvent) {
                return false;
            }
        }
        return true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public final void onOverScrolled(int l, int t, boolean overX, boolean overY) {
        super.onOverScrolled(l, t, overX, overY);
		// Runs after the superclass has handled the over-scroll; the listener gets neither the
		// coordinates nor the clamp flags.
		OverScrolledListener overScrolledListener = this.listeners.overScrolledListener;
        if (overScrolledListener != null) {
            overScrolledListener.onOverScrolled();
        }
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ScrollState scrollState = this.listeners;
        // The origins are stored before the listener runs, so getters called from inside the
        // listener already see the new values. The listener receives only the new vertical offset
        // t.
        scrollState.horizontalScrollOrigin = l;
        scrollState.verticalScrollOrigin = t;
		
		ScrollChangedListener scrollChangedListener = scrollState.scrollChangedListener;
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(t);
        }
    }

    public void setOnInterceptTouchEventListener(InterceptTouchListener listener) {
        this.listeners.interceptTouchEventListener = listener;
    }

    public void setOnOverScrolledListener(OverScrolledListener listener) {
        this.listeners.overScrolledListener = listener;
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.listeners.scrollChangedListener = listener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        // The listener still goes to View so it receives touches, and a copy is kept so
        // getOnTouchListener can return it.
        super.setOnTouchListener(listener);
        this.listeners.touchListener = listener;
    }
}
