/*
 * Adds a rubber-band vertical overscroll to an ObservableNestedScrollView. When content cannot
 * scroll further at the top or bottom, a drag past the touch slop moves the whole view along Y.
 * Pointer positions in pointerStartY are updated by both touch handlers, but overscroll starts and
 * movement happen only in onTouchEvent. Lifting the last pointer, or disabling the feature, calls
 * releaseOverScroll, which clears overScrollState and overScrollOffset, informs the
 * OverScrollListener, and animates or snaps the translation back to zero.
 */
package fr.m6.m6replay.widget.overscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import fr.m6.m6replay.widget.ObservableNestedScrollView;

public class VerticalOverScrollView extends ObservableNestedScrollView implements OverScrollable {

    /**
     * System touch slop in pixels; a drag must exceed it before an overscroll begins.
     */
    public int touchSlop;

    /**
     * Fraction of finger travel applied to the offset; height times this value also bounds the
     * resistance curve.
     */
    public float dragFactor = 0.75f;
    public long animationDuration = 150;

    // 0: no overscroll, 1: top, 2: bottom
    public int overScrollState;
    /**
     * Accumulated drag in pixels: positive when pulled from the top, negative when pulled from the
     * bottom.
     */
    public float overScrollOffset;

    // [0] overscroll enabled, [1] top direction enabled, [2] bottom direction enabled
    public boolean[] directionEnabled = new boolean[] { true, true, true };

    public OverScrollListener overScrollListener;

    /**
     * Maps pointer id to its last Y; an empty map means no finger is down.
     */
    public SparseArray<Float> pointerStartY = new SparseArray<>();

    /**
     * Limits only how far the view is translated, not how far overScrollOffset may grow.
     */
    public float maxOverScrollValue = Float.MAX_VALUE;

    public VerticalOverScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VerticalOverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VerticalOverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public long getAnimationDuration() {
        return animationDuration;
    }

    public float getDragFactor() {
        return dragFactor;
    }

    public float getMaxOverScrollValue() {
        return maxOverScrollValue;
    }

    public OverScrollListener getOverScrollListener() {
        return overScrollListener;
    }

    @Override
    public float getOverScrollValue() {
        return overScrollOffset;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pointerStartY.get(pointerId) == null) {
                    pointerStartY.put(pointerId, event.getY(index));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerStartY.remove(pointerId);
                // The overscroll ends, with animation, only once every pointer has lifted.
                if (pointerStartY.size() == 0) {
                    releaseOverScroll(true);
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean isTouching = false;

        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pointerStartY.get(pointerId) == null) {
                    pointerStartY.put(pointerId, event.getY(index));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY(index);

                // An overscroll starts only when the move exceeds touchSlop toward an edge that
                // canScrollVertically reports as exhausted and the direction is enabled. The start
                // Y is then reset, so the offset counts from this point.
                if (overScrollState == 0) {
                    if (y - pointerStartY.get(pointerId) > touchSlop) {
                        if (!canScrollVertically(-1) && directionEnabled[0] && directionEnabled[1]) {
                            pointerStartY.put(pointerId, y);
                            overScrollState = 1;
                            if (overScrollListener != null) {
                                overScrollListener.onOverScrollStarted(this, 1);
                            }
                        }
                    } else if (y - pointerStartY.get(pointerId) < -touchSlop) {
                        if (!canScrollVertically(1) && directionEnabled[0] && directionEnabled[2]) {
                            pointerStartY.put(pointerId, y);
                            overScrollState = 2;
                            if (overScrollListener != null) {
                                overScrollListener.onOverScrollStarted(this, 2);
                            }
                        }
                    }
                } else {
                    // Damping rises as the offset grows. With dragFactor 0.75 and height 800, an
                    // offset of 300 gives min(0.75, 1 - 300/600) = 0.5, so a 20 pixel move adds
                    // 10.
                    float currentDragFactor = Math.min(dragFactor, 1f - Math.abs(overScrollOffset / (getHeight() * dragFactor)));
                    overScrollOffset += currentDragFactor * (y - pointerStartY.get(pointerId));

                    // A sign flip means the finger crossed back over its start; the state drops to
                    // 0 and a later move re-evaluates.
                    if (overScrollState == 1 && (canScrollVertically(-1) || overScrollOffset < 0)) {
                        // Overscroll only top and we have something to scroll OR we are in invalid direction, release and reevaluate
                        releaseOverScroll(false);
                    }

                    // The offset is not clamped here. Past maxOverScrollValue it keeps growing,
                    // but the translation and listener stay at the last in-bounds value; with a
                    // limit of 100 and an offset of 130, nothing moves until the offset comes back
                    // to 100 or less.
                    if (overScrollState == 2 && (canScrollVertically(1) || overScrollOffset > 0)) {
                        // Overscroll only bottom and we have something to scroll OR we are in invalid direction, release and reevaluate
                        releaseOverScroll(false);
                    } else if (Math.abs(overScrollOffset) <= maxOverScrollValue && overScrollState != 0) {
                        // Overscroll in bounds
                        setTranslationY(overScrollOffset);
                        if (overScrollListener != null) {
                            overScrollListener.onOverScrollMoved(this, overScrollState, overScrollOffset);
                        }
                    }

                    // Keeps each move relative to the previous event rather than to the gesture's
                    // start.
                    pointerStartY.put(pointerId, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerStartY.remove(pointerId);
                if (pointerStartY.size() == 0) {
                    releaseOverScroll(true);
                }
                break;
        }

        // While overscrolling, the event is consumed without reaching the superclass, because ||
        // skips the second call.
        if (overScrollState != 0 || super.onTouchEvent(event)) {
            isTouching = true;
        }

        return isTouching;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setDragFactor(float dragFactor) {
        this.dragFactor = dragFactor;
    }

    /**
     * Disabling clears slot 0, which blocks both directions, and releases any active overscroll
     * without animation.
     */
    public void setOverScrollEnabled(boolean enabled) {
        directionEnabled[0] = enabled;
        if (!enabled) {
            releaseOverScroll(false);
        }
    }

    @Override
    public void setOverScrollListener(OverScrollListener listener) {
        overScrollListener = listener;
    }

    /**
     * Negative input becomes its magnitude; -150 and 150 give the same limit.
     */
    public void setMaxOverScrollValue(float maxOverScrollValue) {
        this.maxOverScrollValue = Math.abs(maxOverScrollValue);
    }

    /**
     * Offset and state are cleared either way. Translation is reset unless the listener returns
     * false; without a listener it is always reset.
     */
    public final void releaseOverScroll(boolean animate) {
        if (overScrollState != 0) {
            boolean overScrollCanbeReleased = true;
            if (overScrollListener != null) {
                overScrollCanbeReleased = overScrollListener.onRelease(this, overScrollState, animate);
            }

            // These are cleared whatever onRelease returns; the return value only decides whether
            // the translation resets.
            overScrollOffset = 0;
            overScrollState = 0;

            if (overScrollCanbeReleased) {
                if (animate) {
                    animate().translationY(0).setDuration(animationDuration).start();
                } else {
                    setTranslationY(0);
                }
            }
        }
    }
}
