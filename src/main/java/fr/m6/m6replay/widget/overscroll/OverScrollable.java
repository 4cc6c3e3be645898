package fr.m6.m6replay.widget.overscroll;

/**
 * A view that can be dragged past its scroll bounds and reports that drag to a listener.
 */
public interface OverScrollable {

    /**
     * The release animation duration in milliseconds, passed to the view's animator.
     */
    long getAnimationDuration();

    /**
     * In both views this is the damped offset used as translationY. It is positive when pulling
     * past the top, negative past the bottom, and 0 when idle.
     */
    float getOverScrollValue();

    void setOverScrollListener(OverScrollListener overScrollListener);
    interface OverScrollListener {

        /**
         * Called when an overscroll starts.
         * @param view Scrollable view where overscroll started
         * @param direction The direction the overscroll is going, 1 for top or 2 for bottom.
         *                  You may use the direction to show or not an overscroll view
         */
        void onOverScrollStarted(OverScrollable view, int direction);

        /**
         * Called when an overscroll is moving.
         * @param view Scrollable view where overscroll is moving
         * @param direction The direction the overscroll is going, 1 for top or 2 for bottom.
         *                  You may use the direction to show or not an overscroll view
         * @param movement A float describing the movement of the overscroll.
         */
        void onOverScrollMoved(OverScrollable view, int direction, float movement);

        /**
         * Called when the overscroll is released.
         * @param view Scrollable view where overscroll is released
         * @param direction The direction the overscroll is coming from, 1 for top or 2 for bottom.
         *                  You may use the direction to show or not an overscroll view
         * @param animate Do the release need an animation or not.
         * @return Return <code>true</code> to put back to zero the <code>View</code> translation <code>false</code> otherwise.
         * If you want to keep the view with an offset, as if it has been overscrolling, return <code>false</code>.
         */
        boolean onRelease(OverScrollable view, int direction, boolean animate);
    }
}
