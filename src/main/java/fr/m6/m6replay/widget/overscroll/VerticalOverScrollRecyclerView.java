/*
 * Adds a rubber-band vertical overscroll to a RecyclerView. Once a drag passes the touch slop at
 * an edge the list cannot scroll past, the view itself is moved along Y instead of scrolling its
 * content. Both touch handlers record each pointer's Y in pointerStartY and release the overscroll
 * when the last pointer lifts, but only onTouchEvent starts and moves it. overScrollState,
 * overScrollOffset and pointerStartY are shared across calls and reset by releaseOverScroll, which
 * also informs the OverScrollListener and returns the translation to zero.
 */
package fr.m6.m6replay.widget.overscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalOverScrollRecyclerView extends RecyclerView implements OverScrollable {

    /**
     * Minimum finger travel in pixels, taken from the system ViewConfiguration, before a drag may
     * start an overscroll.
     */
    public int touchSlop;

    /**
     * Scales finger movement while overscrolling; height times this factor is also the span of the
     * resistance curve.
     */
    public float dragFactor = 0.75f;
    /**
     * Duration in milliseconds of the animated return to zero translation.
     */
    public long animationDuration = 150;

    // 0: no overscroll, 1: top, 2: bottom
    public int overScrollState;
    /**
     * Current translation in pixels: positive while pulled down from the top, negative while
     * pulled up from the bottom.
     */
    public float overScrollOffset;

    // [0] overscroll enabled, [1] top direction enabled, [2] bottom direction enabled
    public boolean[] directionEnabled = new boolean[]{true, true, true};

    public OverScrollListener overScrollListener;

    /**
     * Last Y per pointer id; when the map is empty, every pointer has lifted.
     */
    public SparseArray<Float> pointerStartY = new SparseArray<>();

    public float maxOverScrollValue = Float.MAX_VALUE;

    public VerticalOverScrollRecyclerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VerticalOverScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VerticalOverScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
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
                // Only the first down of a pointer id stores its start, so an event seen by both
                // handlers does not reset it.
                if (pointerStartY.get(pointerId) == null) {
                    pointerStartY.put(pointerId, event.getY(index));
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

                // Not overscrolling yet: a move of more than touchSlop starts one only at an edge
                // that cannot scroll further. Moving down with no content above gives state 1;
                // moving up with no content below gives state 2. The pointer's Y is reset so the
                // offset grows from zero.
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
                    // Resistance grows with the offset. With dragFactor 0.75 and a height of 1000,
                    // at offset 300 the factor is min(0.75, 1 - 300/750) = 0.6, so a 10 pixel move
                    // adds 6; at offset 0 the factor is 0.75, so the same move adds 7.5.
                    float currentDragFactor = Math.min(dragFactor, 1f - Math.abs(overScrollOffset / (getHeight() * dragFactor)));
                    overScrollOffset += currentDragFactor * (y - pointerStartY.get(pointerId));
                    // Clamps to plus or minus maxOverScrollValue; with a limit of 200 the offset
                    // stops at 200 or -200.
                    overScrollOffset = Math.max(-maxOverScrollValue, Math.min(maxOverScrollValue, overScrollOffset));

                    // Dragging back past the start point flips the offset's sign. Releasing
                    // without animation sets the state to 0, so a later move can start a new
                    // overscroll or scroll normally.
                    if (overScrollState == 1 && (canScrollVertically(-1) || overScrollOffset < 0)) {
                        // Overscroll only top and we have something to scroll OR we are in invalid direction, release and reevaluate
                        releaseOverScroll(false);
                    }

                    if (overScrollState == 2 && (canScrollVertically(1) || overScrollOffset > 0)) {
                        // Overscroll only bottom and we have something to scroll OR we are in invalid direction, release and reevaluate
                        releaseOverScroll(false);
                    } else if (overScrollState != 0) {
                        setTranslationY(overScrollOffset);
                        if (overScrollListener != null) {
                            overScrollListener.onOverScrollMoved(this, overScrollState, overScrollOffset);
                        }
                    }

                    // The next move then adds only the change since this event.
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

        // Because || short-circuits, the superclass does not receive the event while
        // overscrolling, so the list does not scroll under the moving view.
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
     * Slot 0 gates both directions; disabling it also ends an active overscroll at once, without
     * animation.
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
     * Stored as an absolute value, so -200 and 200 both give a limit of 200.
     */
    public void setMaxOverScrollValue(float maxOverScrollValue) {
        this.maxOverScrollValue = Math.abs(maxOverScrollValue);
    }

    /**
     * State and offset are always reset. The translation returns to zero unless the listener's
     * onRelease returns false, so with no listener it is always reset.
     */
    public final void releaseOverScroll(boolean animate) {
        // The listener runs before the fields are cleared, so inside onRelease getOverScrollValue
        // still returns the offset being released.
        if (overScrollState != 0) {
            boolean overScrollCanbeReleased = true;
            if (overScrollListener != null) {
                overScrollCanbeReleased = overScrollListener.onRelease(this, overScrollState, animate);
            }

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
