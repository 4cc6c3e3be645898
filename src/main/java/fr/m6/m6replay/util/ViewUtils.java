package fr.m6.m6replay.util;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class ViewUtils {

    /**
     * Returns 0 when the layout params carry no margins.
     */
    public static int getVerticalMargins(View view) {
        int verticalMargins = 0;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            verticalMargins = marginLayoutParams.bottomMargin + marginLayoutParams.topMargin;
        }
        return verticalMargins;
    }

    public static int getHorizontalMargins(View view) {
        int horizontalMargins = 0;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            horizontalMargins = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
        }
        return horizontalMargins;
    }

    /**
     * @return Substract the paddings and the margins from the available width for each view
     */
    public static int computeUsableWidth(int availableWidth, View... views) {
        // A non-positive width is returned unchanged, but the result can still go negative.
        // Example: 300 with one view having 16 padding and 8 margin per side gives 300 - 48 = 252.
        if (availableWidth > 0) {
            for (int i = 0; i < views.length; ++i) {
                View view = views[i];
                availableWidth -= (view.getPaddingLeft() + view.getPaddingRight() + getHorizontalMargins(view));
            }
        }
        return availableWidth;
    }

    /**
     * @return Substract the paddings and the margins from the available height for each view
     */
    public static int computeUsableHeight(int availableHeight, View... views) {
        // A non-positive height is returned unchanged. Each view subtracts its top and bottom
        // padding plus its vertical margins.
        if (availableHeight > 0) {
            for (int i = 0; i < views.length; ++i) {
                View view = views[i];
                availableHeight -= (view.getPaddingBottom() + view.getPaddingTop() + getVerticalMargins(view));
            }
        }
        return availableHeight;
    }

    /**
     * Returns the layout listener so the caller can remove it later. The pre-draw listener it
     * schedules is not returned.
     */
    public static View.OnLayoutChangeListener addOnResizeListener(View view, final OnResizeListener onResizeListener) {

        // Create a one-shot pre-draw listener
        final ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the callback fires once per resize, not on every frame.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                // Tell the listener the view has been resized
                onResizeListener.onResize(view);
                // Returning true lets the pending draw go ahead.
                return true;
            }
        };

        // When the layout changes...
        View.OnLayoutChangeListener onLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Avoid calling the listener except when the view has been resized
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                // Clear any existing listener
                ViewTreeObserver viewTreeObserver = v.getViewTreeObserver();
                // Removing before adding keeps a single registration when several resizes happen
                // before the next draw.
                viewTreeObserver.removeOnPreDrawListener(onPreDrawListener);
                // Wait for the layout to be finalized before calling the listener
                viewTreeObserver.addOnPreDrawListener(onPreDrawListener);
            }
        };
        view.addOnLayoutChangeListener(onLayoutChangeListener);

        return onLayoutChangeListener;
    }

    /**
     * Linear interpolation for int.
     *
     * @param start    Start value
     * @param end      End value
     * @param fraction Fraction
     * @return Interpolated value
     */
    public static int lerp(int start, int end, float fraction) {
        // The cast truncates toward zero. For example, lerp(0, 10, 0.55f) gives 5, not 6.
        return (int) lerp((float) start, (float) end, fraction);
    }

    /**
     * Linear interpolation for Matrix.
     *
     * @param start    The {@link Matrix} to use when the fraction is 0.
     * @param end      The {@link Matrix} to use when the fraction is 1.
     * @param fraction The progressive between the two {@link Matrix} [0,1].
     * @return The interpolated {@link Matrix}.
     */
    public static Matrix lerp(Matrix start, Matrix end, float fraction, Matrix result) {
        // Each of the nine values is interpolated on its own. start and end are both read before
        // result is written, so result may be either of them.
        float[] aVal = new float[9];
        float[] bVal = new float[9];
        start.getValues(aVal);
        end.getValues(bVal);
        for (int i = 0; i < 9; i++) {
            float diff = bVal[i] - aVal[i];
            bVal[i] = aVal[i] + diff * fraction;
        }
        result.setValues(bVal);
        return result;
    }

    /**
     * Linear interpolation for float.
     *
     * @param a Start value
     * @param b End value
     * @param t Fraction
     * @return Interpolated value
     */
    public static float lerp(float a, float b, float t) {
        // A fraction outside [0,1] extrapolates past the end values.
        return a + t * (b - a);
    }

    public interface OnResizeListener {
        void onResize(View view);
    }

    /** The index of the child of parent whose bounds hold the point (x, y), or -1. */
    public static int getChildIndexAt(ViewGroup parent, int x, int y) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The index of the child of parent whose centre is closest to (x, y); with onlyContaining, only
     * a child whose bounds hold the point counts. -1 when no child counts.
     */
    public static int getChildIndexClosestTo(ViewGroup parent, int x, int y, boolean onlyContaining) {
        int closest = -1;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (onlyContaining && !(x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom())) {
                continue;
            }
            long dx = (child.getLeft() + child.getRight()) / 2 - x;
            long dy = (child.getTop() + child.getBottom()) / 2 - y;
            if (dx * dx + dy * dy < bestDistance) {
                bestDistance = dx * dx + dy * dy;
                closest = i;
            }
        }
        return closest;
    }
}
