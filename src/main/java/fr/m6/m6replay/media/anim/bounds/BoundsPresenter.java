package fr.m6.m6replay.media.anim.bounds;

import android.view.View;

/**
 * Moves and resizes a view of the player (the player view itself when it leaves room for the side
 * views), with or without an animation.
 */
public interface BoundsPresenter {

    /**
     * Told once the view has reached its new bounds.
     */
    interface Callback {
        void onAnimationEnd();
    }

    /**
     * Gives the view the bounds l, t, r, b in pixels of its parent. duration is in milliseconds and
     * only counts when animated is true. callback may be null.
     */
    void animateBounds(View view, int l, int t, int r, int b, long duration, boolean animated, Callback callback);

    boolean isAnimating(View view);

    /**
     * Stops a running animation of the view where it is.
     */
    void cancel(View view);
}
