package com.sollevia.common.widget;

/**
 * Used to observe scrolling of a scrollable widget.
 *
 */
public interface ObservableScrollableWidget {

    public interface OnInterceptTouchEventListener {
    }

    public interface OnOverScrolledListener {
    }

    /**
     * Receives the scroll offsets from before and after each change, so listeners can work out the
     * delta.
     */
    public interface OnScrollChangedListener {

        /**
         * Called by the observable when the scroll view scroll changes.
         */
        void onScrollChanged(int oldX, int oldY, int x, int y);
    }

}
