package fr.m6.m6replay.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ViewPager} whose pages follow one another from top to bottom: each page is moved from
 * the horizontal slot the pager gives it to the matching vertical one, and touch events are read
 * with their axes swapped. The listeners in {@link #onPageChangeListeners} hear every page change.
 */
public class VerticalViewPager extends ViewPager {
    public List<OnPageChangeListener> onPageChangeListeners;

    /** Milliseconds that a programmatic move spends on each page it passes; 0 keeps the pager's own scroll. */
    private int transitionDurationPerPage;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListeners != null) {
                    for (OnPageChangeListener listener : new ArrayList<>(onPageChangeListeners)) {
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListeners != null) {
                    for (OnPageChangeListener listener : new ArrayList<>(onPageChangeListeners)) {
                        listener.onPageSelected(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListeners != null) {
                    for (OnPageChangeListener listener : new ArrayList<>(onPageChangeListeners)) {
                        listener.onPageScrollStateChanged(state);
                    }
                }
            }
        });
    }

    public void setTransitionDurationPerPage(int transitionDurationPerPage) {
        this.transitionDurationPerPage = transitionDurationPerPage;
    }

    /**
     * Moves to the item over transitionDurationPerPage for each page passed, once the pager is laid
     * out; before that, or without a duration, the pager's own move applies.
     */
    @Override
    public void setCurrentItem(int item) {
        int pages = item - getCurrentItem();
        if (transitionDurationPerPage <= 0 || pages == 0 || getWidth() == 0 || getAdapter() == null
                || item < 0 || item >= getAdapter().getCount() || isFakeDragging() || !beginFakeDrag()) {
            super.setCurrentItem(item);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, getWidth() * pages);
        animator.setDuration((long) transitionDurationPerPage * Math.abs(pages));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int dragged;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (isFakeDragging()) {
                    fakeDragBy(dragged - value);
                }
                dragged = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFakeDragging()) {
                    endFakeDrag();
                }
            }
        });
        animator.start();
    }

    /** The event with its x and y exchanged, in the pager's own size. */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            event.setLocation(event.getY() / height * width, event.getX() / width * height);
        }
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
