/*
 * Draws three stroked bars that morph with mProgress. At 0 they are three horizontal lines, one
 * gap plus one stroke apart. At 1 the outer bars become the two diagonals of a cross and the
 * middle bar shrinks to a point. The bar length, gap, paint, path and progress come from
 * AbstractMenuDrawable. setBarLength keeps the cross size in step with the bar length.
 */
package fr.m6.m6replay.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.core.graphics.drawable.DrawableCompat;

import fr.m6.m6replay.util.ViewUtils;

/**
 * Cross mark drawable.
 *
 * @see MenuArrowDrawable
 */
public class MenuCrossMarkDrawable extends AbstractMenuDrawable {

    public float mCrossSideSize;

    /**
     * With value 2 the rtl test is true only when the layout direction is 1, so the cross is
     * rotated 180 degrees in right-to-left layouts.
     */
    public int mDirection = 2;

    public MenuCrossMarkDrawable(Context context) {
        super(context);
    }

    @Override
    public void setBarLength(float barLength) {
        if (mBarLength != barLength) {
            // The cross is three quarters of the bar length, for example 24 gives 18. This is
            // recomputed only when the length actually changes.
            mCrossSideSize = barLength * .75f;
            super.setBarLength(barLength);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        // Direction 1 always mirrors, 3 mirrors in left-to-right layouts and 2 in right-to-left layouts
        final boolean rtl = mDirection != 0 && (mDirection == 1
                || (mDirection != 3 ? DrawableCompat.getLayoutDirection(this) == 1 : DrawableCompat.getLayoutDirection(this) == 0));

        // Interpolates between the bar length and the cross side based on progress.
        float bottomBarLength = ViewUtils.lerp(mBarLength, mCrossSideSize, mProgress);

        float bottomBarOffset = -bottomBarLength / 2;

        // Interpolates between the bar gap plus stroke width and cross side / 2 based on progress.
        float bottomBarGap = ViewUtils.lerp(mBarGap + mPaint.getStrokeWidth(), mCrossSideSize / 2, mProgress);

        mPath.rewind();

        // At progress 1 with cross size 18 this bar runs from (-9, 9) to (9, -9). The third bar
        // runs from (-9, -9) to (9, 9), which together form the X.
        mPath.moveTo(bottomBarOffset, ViewUtils.lerp(-bottomBarGap, bottomBarGap, mProgress));
        mPath.lineTo(bottomBarOffset + bottomBarLength, -bottomBarGap);

        mPath.moveTo(ViewUtils.lerp(bottomBarOffset, 0f, mProgress), 0f);
        mPath.lineTo(ViewUtils.lerp(bottomBarOffset + bottomBarLength, 0f, mProgress), 0f);

        mPath.moveTo(bottomBarOffset, ViewUtils.lerp(bottomBarGap, -bottomBarGap, mProgress));
        mPath.lineTo(bottomBarOffset + bottomBarLength, bottomBarGap);
        mPath.close();

        canvas.save();

        // Grab centre
        final float cx = bounds.centerX();

        // The vertical centre depends only on the height and is truncated to whole pixels. For
        // height 24, stroke 2 and gap 3: 24-6-6=12, then 12/4*2=6, and 3+3+6 gives 12.
        canvas.translate(cx, (float) (mPaint.getStrokeWidth() * 1.5 + mBarGap + (int) (bounds.height() - 3 * mPaint.getStrokeWidth() - 2 * mBarGap) / 4 * 2));

        if (rtl) {
            canvas.rotate(180f);
        }

        canvas.drawPath(mPath, mPaint);

        canvas.restore();
    }
}
