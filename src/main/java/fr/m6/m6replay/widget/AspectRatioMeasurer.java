/*
 * Measures a ViewGroup so that its content area, inside the padding, keeps a width-to-height
 * ratio. The ratio comes from styled attributes in readAttributes or from setRatio. onMeasure
 * takes the raw width and height specs and writes adjusted specs into out. When the width is
 * EXACTLY it derives the height, and otherwise, when the height is EXACTLY, it derives the width.
 * In every other case, and whenever ratioEnabled is false, it hands the specs back unchanged.
 * setRatio and setRatioEnabled only request a new layout pass when the target has children.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import app.resources4.StyleableIds;

public final class AspectRatioMeasurer {

    // Target widget
    public ViewGroup target;

    // Aspect application
    public float ratio = 0f;
    /**
     * When false, onMeasure returns the raw specs untouched.
     */
    public boolean ratioEnabled = true;
    /**
     * With an exact width, keeps the full content width instead of recomputing it from a clamped
     * height.
     */
    public boolean forceWidth = false;
    /**
     * With only an exact height, keeps the full content height instead of recomputing it from a
     * clamped width.
     */
    public boolean forceHeight = false;


    public AspectRatioMeasurer(ViewGroup target) {
        this.target = target;
    }

    /**
     * Without attrs nothing is read, so every field keeps its current value.
     */
    public void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AspectRatioFrameLayout, 0, 0);

            try {
                float widthRatio = a.getFloat(StyleableIds.AspectRatioFrameLayout_width_ratio, 1.0f);
                float heightRatio = a.getFloat(StyleableIds.AspectRatioFrameLayout_height_ratio, 1.0f);
                // Defaults of 1.0 give a square ratio of 1; attributes of 16 and 9 give about
                // 1.778.
                ratio = widthRatio / heightRatio;

                ratioEnabled = a.getBoolean(StyleableIds.AspectRatioFrameLayout_ratio_enabled, true);
                forceWidth = a.getBoolean(StyleableIds.AspectRatioFrameLayout_force_width, false);
                forceHeight = a.getBoolean(StyleableIds.AspectRatioFrameLayout_force_height, false);
            } finally {
                // In the finally block, so the array is recycled even when a getter throws.
                a.recycle();
            }
        }
    }

    /**
     * out needs at least two slots: out[0] receives the width spec and out[1] the height spec.
     */
    public void onMeasure(int rawWidthMeasureSpec, int rawHeightMeasureSpec, int[] out) {
        int width = rawWidthMeasureSpec;
        int height = rawHeightMeasureSpec;

        if (ratioEnabled) {
            int paddingLeft = target.getPaddingLeft();
            int horizontalPaddings = target.getPaddingRight() + paddingLeft;
            int verticalPaddings = target.getPaddingTop();
            verticalPaddings += target.getPaddingBottom();

            // Padding is taken off both sizes so that the ratio applies to the content and the
            // padding is added back later.
            int widthConstraints = MeasureSpec.getSize(width);
            widthConstraints -= horizontalPaddings;

            int heightConstraints = MeasureSpec.getSize(height);
            heightConstraints -= verticalPaddings;

            int widthMode = MeasureSpec.getMode(width);
            int heightMode = (int) MeasureSpec.getMode(height);
            float measuredWidth;
            float measuredHeight;
            int resolvedWidth;
            int resolvedHeight;

            // Example with no padding, width EXACTLY 1000, height AT_MOST 500 and ratio 16/9: the
            // height starts at 562.5 and is clamped to 500, so the width becomes round(500 *
            // 1.778) = 889, or 1000 with forceWidth.
            if (widthMode == MeasureSpec.EXACTLY) {
                measuredWidth = (float) widthConstraints;
                measuredHeight = measuredWidth / ratio;

                // An UNSPECIFIED height has no limit, so the derived height is kept as is.
                if (heightMode != MeasureSpec.UNSPECIFIED) {
                    measuredHeight = Math.min(heightConstraints, measuredHeight);
                }

                // Recomputing the width from the possibly clamped height keeps the ratio after
                // clamping.
                resolvedWidth = forceWidth ? widthConstraints : Math.round(measuredHeight * ratio);
                resolvedHeight = Math.round(measuredHeight);

                width = MeasureSpec.makeMeasureSpec(resolvedWidth + horizontalPaddings, MeasureSpec.EXACTLY);
                height = MeasureSpec.makeMeasureSpec(resolvedHeight + verticalPaddings, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                measuredHeight = (float) heightConstraints;
                measuredWidth = measuredHeight * ratio;

                if (widthMode != MeasureSpec.UNSPECIFIED) {
                    measuredWidth = Math.min(widthConstraints, measuredWidth);
                }

                // In this branch resolvedWidth carries the content height and resolvedHeight
                // carries the content width, so the specs below pair them crosswise.
                resolvedWidth = forceHeight ? heightConstraints : Math.round(measuredWidth / ratio);
                resolvedHeight = Math.round(measuredWidth);

                width = MeasureSpec.makeMeasureSpec(resolvedHeight + horizontalPaddings, MeasureSpec.EXACTLY);
                height = MeasureSpec.makeMeasureSpec(resolvedWidth + verticalPaddings, MeasureSpec.EXACTLY);
            }
        }

        // When neither dimension is EXACTLY, the raw specs pass through even with the ratio
        // enabled.
        out[0] = width;
        out[1] = height;
    }

    /* ratio */

    public void setRatio(float ratio) {
        // Setting an equal value does nothing; a target with no children gets no layout request,
        // so a new ratio waits for its next measure pass.
        if (this.ratio != ratio) {
            this.ratio = ratio;

            // ask for a new layout pass
            if (target.getChildCount() > 0) {
                target.requestLayout();
                target.invalidate();
            }
        }
    }

    public void setRatioEnabled(boolean enabled) {
        if (this.ratioEnabled != enabled) {
            this.ratioEnabled = enabled;

            // ask for a new layout pass
            if (target.getChildCount() > 0) {
                target.requestLayout();
                target.invalidate();
            }
        }
    }
}
