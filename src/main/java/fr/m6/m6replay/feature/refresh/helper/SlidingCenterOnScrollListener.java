package fr.m6.m6replay.feature.refresh.helper;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;

import fr.m6.m6replay.util.ViewUtils;

/**
 * RecyclerView.OnScrollListener that computes the horizontal and vertical scroll position taking
 * into account the slide of the first/last items.<br/>
 * The same logic applies to the vertical scroll taking into account the first/last row visibility.
 */
public abstract class SlidingCenterOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Callback method to be invoked when the RecyclerView has settled in new state.
     *
     * @param centerX the horizontal scroll position of the RecyclerView taking into account the
     *                completely visible columns margin
     * @param centerY the vertical scroll position of the RecyclerView taking into account the
     *                completely visible rows margin
     * @param changed true if the centerX/Y is different than previously computed value
     */
    protected abstract void onCenterComputed(int centerX, int centerY, boolean changed);

    /**
     * Starts idle so that scroll events arriving before any state change still compute a center.
     */
    private int mState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Starts at -1 so the first computation always reports changed as true, because computed
     * centers are never negative.
     */
    private int mCenterX = -1;
    private int mCenterY = -1;
    private int[] mTempLoc = new int[2];
    private DebugDrawable mDebugDrawable;
    private FrameLayout mDebugFrameLayout;

    /**
     * Notifies on every computation, not just on change; changed tells the subclass whether the
     * center actually moved.
     */
    private void setCenter(RecyclerView recyclerView, int centerX, int centerY) {
        boolean changed = false;

        if (mCenterX != centerX || mCenterY != centerY) {
            changed = true;

            mCenterX = centerX;
            mCenterY = centerY;

            if (mDebugDrawable != null) {
                if (mDebugFrameLayout != null) {
                    // The offset converts RecyclerView coordinates into the debug frame's
                    // coordinates, where the drawable is drawn.
                    recyclerView.getLocationOnScreen(mTempLoc);
                    int rvX = mTempLoc[0];
                    int rvY = mTempLoc[1];

                    mDebugFrameLayout.getLocationOnScreen(mTempLoc);
                    int offsetX = rvX - mTempLoc[0];
                    int offsetY = rvY - mTempLoc[1];

                    mDebugDrawable.setOffset(offsetX, offsetY);
                }

                mDebugDrawable.setCenter(recyclerView.getWidth() / 2.f, recyclerView.getHeight() / 2.f);
                mDebugDrawable.setPoint(centerX, centerY);
            }
        }

        onCenterComputed(centerX, centerY, changed);
    }

    /**
     * Public so callers can force a computation outside scroll events.
     */
    public void computeCenter(RecyclerView recyclerView) {
        setCenter(recyclerView, computeCenterX(recyclerView), computeCenterY(recyclerView));
    }

    private int computeCenterY(RecyclerView recyclerView) {
        int centerY;

        // A scrollable distance of zero means the content fits, so the center is simply half the
        // height.
        if (recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent() != 0) {
            int height = recyclerView.getHeight();
            int halfHeight = height / 2;

            int scrollTop = recyclerView.computeVerticalScrollOffset();
            int scrollBottom = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent() - scrollTop;

            // When both edges are within halfHeight, the bottom branch wins. Example: height 1000,
            // scrollable 2000, scrollTop 200 gives alpha 0.4 and centerY 200. scrollTop 1700
            // leaves scrollBottom 300, giving alpha 0.6 from 1000 toward 500, so 700.
            boolean closerFromTop = scrollBottom > halfHeight;

            // If we're closer to top, lerp from 0 to the center, else doing the math starting from the bottom
            int initialValue = closerFromTop ? 0 : height;

            // Lerp progress, from the nearest edge's scroll distance:
            // 0 at that edge
            // and 1 once scrolled halfHeight away from it
            float scrollAlpha = Math.min(1f, (closerFromTop ? scrollTop : scrollBottom) / (float) halfHeight);

            centerY = ViewUtils.lerp(initialValue, halfHeight, scrollAlpha);
        } else {
            centerY = recyclerView.getHeight() / 2;
        }

        return centerY;
    }

    /**
     * Same as computeCenterY, on the horizontal axis.
     */
    private int computeCenterX(RecyclerView recyclerView) {
        int centerX;

        if (recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent() != 0) {
            int width = recyclerView.getWidth();
            int halfWidth = width / 2;

            int scrollLeft = recyclerView.computeHorizontalScrollOffset();
            int scrollRight = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent() - scrollLeft;

            boolean closerFromLeft = scrollRight > halfWidth;

            // If we're closer to left, lerp from 0 to the center, else doing the math starting from the right
            int initialValue = closerFromLeft ? 0 : width;

            // Lerp progress, from the nearest edge's scroll distance:
            // 0 at that edge
            // and 1 once scrolled halfWidth away from it
            float scrollAlpha = Math.min(1f, (closerFromLeft ? scrollLeft : scrollRight) / (float) halfWidth);

            centerX = ViewUtils.lerp(initialValue, halfWidth, scrollAlpha);
        } else {
            centerX = recyclerView.getWidth() / 2;
        }

        return centerX;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        mState = newState;
        // Settling is excluded, so a fling does not update the center until the list is idle
        // again.
        if (mState == RecyclerView.SCROLL_STATE_IDLE || mState == RecyclerView.SCROLL_STATE_DRAGGING) {
            computeCenter(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Same filter as the state callback: the center follows the finger while dragging, then
        // updates once idle.
        if (mState == RecyclerView.SCROLL_STATE_IDLE || mState == RecyclerView.SCROLL_STATE_DRAGGING) {
            computeCenter(recyclerView);
        }
    }

    /**
     * Draws two dots: the view's middle and the computed point, both shifted by the offset.
     */
    private static class DebugDrawable extends Drawable {
        private Paint mPointPaint;
        private Paint mCenterPaint;

        private float mPointX;
        private float mPointY;
        private float mPointThickness;

        private float mCenterX;
        private float mCenterY;
        private float mCenterThickness;

        private float mOffsetX;
        private float mOffsetY;

        public void setOffset(float offsetX, float offsetY) {
            // Invalidates only when a value changes, to avoid redundant redraws.
            if (mOffsetX != offsetX || mOffsetY != offsetY) {
                mOffsetX = offsetX;
                mOffsetY = offsetY;
                invalidateSelf();
            }
        }

        public void setPoint(float centerX, float centerY) {
            if (mPointX != centerX || mPointY != centerY) {
                mPointX = centerX;
                mPointY = centerY;
                invalidateSelf();
            }
        }

        public void setCenter(float centerX, float centerY) {
            if (mCenterX != centerX || mCenterY != centerY) {
                mCenterX = centerX;
                mCenterY = centerY;
                invalidateSelf();
            }
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            canvas.save();
            canvas.translate(bounds.left + mOffsetX, bounds.top + mOffsetY);

            // Values of -1 or below mean unset, and that dot is skipped.
            if (mCenterX > -1f && mCenterY > -1f) {
                canvas.drawCircle(mCenterX, mCenterY, mCenterThickness, mCenterPaint);
            }

            if (mPointX > -1f && mPointY > -1f) {
                canvas.drawCircle(mPointX, mPointY, mPointThickness, mPointPaint);
            }

            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            mCenterPaint.setAlpha(alpha);
            mPointPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mCenterPaint.setColorFilter(colorFilter);
            mPointPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only small dots are drawn over the content.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
