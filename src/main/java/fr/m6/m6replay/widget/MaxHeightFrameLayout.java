/*
 * Measures its children with an AT_MOST spec limited to maxHeight, where 0 means no limit, and
 * setMaxHeight triggers a new layout.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A {@link FrameLayout} whose height is capped at a maximum; the height of its layout params is set to the
 * resulting height.
 */
public class MaxHeightFrameLayout extends FrameLayout {
    public int maxHeight = 0;

    public MaxHeightFrameLayout(Context context) {
        super(context);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int targetHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Example: spec size 800 with maxHeight 500 becomes 500; with maxHeight 0 the full 800 is
        // kept.
        if (maxHeight > 0 && targetHeight > maxHeight) {
            // Target height is over max height, squeeze it
            targetHeight = maxHeight;
        }

        int heightSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.AT_MOST);
        // Writing the layout params during measure requires params to be set, and makes the parent
        // size this view to the capped height.
        getLayoutParams().height = targetHeight;

        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        // Negative values are rejected; 0 turns the limit off.
        if (maxHeight < 0) {
            throw new IllegalArgumentException("maxHeight cannot be negative");
        }
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
