/*
 * RecyclerView whose fading edge strengths grow with how far the content can still scroll toward
 * each edge. Each strength is that distance divided by the fading edge length, capped at 1. When
 * clipToPadding is false, the padding offsets widen the fade area out to the view bounds.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FadingEdgesRecyclerView extends RecyclerView {

    public FadingEdgesRecyclerView(Context context) {
        super(context);
    }

    public FadingEdgesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingEdgesRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Fading candidates

    @Override
    public float getTopFadingEdgeStrength() {
        float fadingEdgeStrength;
        // Example: edge length 40 and scroll offset 10 give 0.25; an offset of 60 gives 1; at the
        // top the offset is 0, so there is no fade.
        int fadingEdgeOffset = computeVerticalScrollOffset();
        int fadingEdgeLength = getVerticalFadingEdgeLength();

        if (fadingEdgeOffset > fadingEdgeLength) {
            fadingEdgeStrength = 1f;
        } else {
            fadingEdgeStrength = fadingEdgeOffset / (float) fadingEdgeLength;
        }

        return fadingEdgeStrength;
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        float fadingEdgeStrength;
        // Distance still scrollable downward: the total range minus what is already scrolled and
        // what is visible.
        int fadingEdgeOffset = computeVerticalScrollRange() - computeVerticalScrollOffset() - computeVerticalScrollExtent();
        int fadingEdgeLength = getVerticalFadingEdgeLength();

        if (fadingEdgeOffset > fadingEdgeLength) {
            fadingEdgeStrength = 1f;
        } else {
            fadingEdgeStrength = fadingEdgeOffset / (float) fadingEdgeLength;
        }

        return fadingEdgeStrength;
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        float fadingEdgeStrength;
        int fadingEdgeOffset = computeHorizontalScrollOffset();
        int fadingEdgeLength = getHorizontalFadingEdgeLength();

        if (fadingEdgeOffset > fadingEdgeLength) {
            fadingEdgeStrength = 1f;
        } else {
            fadingEdgeStrength = fadingEdgeOffset / (float) fadingEdgeLength;
        }

        return fadingEdgeStrength;
    }

    @Override
    public float getRightFadingEdgeStrength() {
        float fadingEdgeStrength;
        // Same as the bottom case, applied to the horizontal scroll values.
        int fadingEdgeOffset = computeHorizontalScrollRange() - computeHorizontalScrollOffset() - computeHorizontalScrollExtent();
        int fadingEdgeLength = getHorizontalFadingEdgeLength();

        if (fadingEdgeOffset > fadingEdgeLength) {
            fadingEdgeStrength = 1f;
        } else {
            fadingEdgeStrength = fadingEdgeOffset / (float) fadingEdgeLength;
        }

        return fadingEdgeStrength;
    }

    // Padding compensation

    public final boolean isAutoMeasureEnabled() {
        // Returns getClipToPadding(); the padding offset overrides below depend on it.
        return getClipToPadding();
    }

    @Override
    public final boolean isPaddingOffsetRequired() {
        // Offsets are requested only when children may draw into the padding.
        return !isAutoMeasureEnabled();
    }

    @Override
    public int getLeftPaddingOffset() {
        // Negative on the left and top, positive on the right and bottom, so the fade area reaches
        // the view edges instead of stopping at the padding.
        return isAutoMeasureEnabled() ? 0 : -getPaddingLeft();
    }

    @Override
    public int getRightPaddingOffset() {
        return isAutoMeasureEnabled() ? 0 : getPaddingRight();
    }

    @Override
    public int getTopPaddingOffset() {
        return isAutoMeasureEnabled() ? 0 : -getPaddingTop();
    }

    @Override
    public int getBottomPaddingOffset() {
        return isAutoMeasureEnabled() ? 0 : getPaddingBottom();
    }
}
