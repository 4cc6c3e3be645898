package app.animation2;

import android.view.View;

/**
 * A controller that handles animations.
 */
public interface AnimationController {
    /**
     * Check if view is already animating.
     *
     * @param view target view
     * @return true if view is animating
     */
    boolean isAnimating(View view);

    /**
     * Cancel current animation if any.
     *
     * @param view view to cancel
     */
    void cancel(View view);

    /**
     * Animate view from current bounds to the new ones.
     *
     * @param view     view to animate
     * @param left     target left
     * @param top      target top
     * @param right    target right
     * @param bottom   target bottom
     * @param duration animation duration
     * @param fast     true to animate, false to apply the bounds at once
     * @param listener listener
     */
    void animate(View view, int left, int top, int right, int bottom, long duration, boolean fast, AnimationCallbacks listener);

    /**
     * Animation callbacks.
     */
    public interface AnimationCallbacks {
        /**
         * Called when animation starts.
         */
        void onStart();

        /**
         * Called when animation ends.
         */
        void onEnd();
    }
}
