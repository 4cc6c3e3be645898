package fr.m6.m6replay.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.graphics.drawable.DrawableCompat;

import fr.m6.m6replay.util.ViewUtils;

public class MenuArrowDrawable extends AbstractMenuDrawable {

    public static final float ARROW_HEAD_ANGLE = (float) Math.toRadians(45);

    public float mArrowHeadLength;
    public float mArrowShaftLength;

    public float mMaxCutForBarSize;

    public int mSpin = 0;

    public int mDirection = 3;

    public MenuArrowDrawable(Context context) {
        super(context);

        mSpin = 2;
        invalidateSelf();

        // Translate 8dp and 20dp to pixels.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The head length is rounded to whole pixels, but the shaft length is not.
        mArrowHeadLength = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics));
        mArrowShaftLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);

        if (mDirection != 3) {
            mDirection = 3;
            invalidateSelf();
        }
    }

    @Override
    public void setBarThickness(float barThickness) {
        // Recomputes only when the thickness changes. The max cut is thickness times 0.5 times cos
        // 45°, so a thickness of 4 gives about 1.41.
        if (mPaint.getStrokeWidth() != barThickness) {
            double cos = barThickness * .5f * Math.cos(ARROW_HEAD_ANGLE);
            mMaxCutForBarSize = (float) cos;
            super.setBarThickness(barThickness);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        // Direction 1 always mirrors, 3 mirrors in left-to-right layouts and 2 in right-to-left layouts
        final boolean rtl = mDirection != 0 && (mDirection == 1
                || (mDirection != 3 ? DrawableCompat.getLayoutDirection(this) == 1 : DrawableCompat.getLayoutDirection(this) == 0));

        // How long the hypotenuse of the triangle formed by the arrow head and shaft is.
        float arrowShaftInterp = ViewUtils.lerp(mBarLength, (float) Math.sqrt(mArrowHeadLength * mArrowHeadLength * 2f), mProgress);

        // How long to make the arrow shaft length.
        float arrowHeadInterp = ViewUtils.lerp(mBarLength, mArrowShaftLength, mProgress);

        // Interpolate the amount to cut in order to squeeze the bars into the arrow.
        float middleBarCut = Math.round(ViewUtils.lerp(0f, mMaxCutForBarSize, mProgress));

        // The rotation of the top and bottom bars that form the arrow head.
        float rotation = ViewUtils.lerp(0f, ARROW_HEAD_ANGLE, mProgress);

        // At 45 degrees cos equals sin, so both components are equal. An 8px head gives a
        // hypotenuse of about 11.31, and each component rounds to 8.
        double s = arrowShaftInterp * (double) Math.cos(rotation);
        float bottomBarLength = Math.round(s);

        s = arrowShaftInterp * (double) Math.sin(rotation);
        float topBarLength = Math.round(s);

        // Vertical offset of the arrow head bars, from the bar gap down to the negative cut.
        float arrowShaftOffsetY = ViewUtils.lerp(mPaint.getStrokeWidth() + mBarGap, -mMaxCutForBarSize, mProgress);

        // Offset by half to ensure the arrow is centered in the drawable bounds.
        float arrowShaftOffsetX = -arrowHeadInterp / 2;

        mPath.rewind();

        // Middle bar (shaft)
        mPath.moveTo(arrowShaftOffsetX + middleBarCut, 0f);
        mPath.rLineTo(arrowHeadInterp - middleBarCut * 2, 0f);

        // Bottom bar
        mPath.moveTo(arrowShaftOffsetX, arrowShaftOffsetY);
        mPath.rLineTo(bottomBarLength, topBarLength);

        // Top bar
        mPath.moveTo(arrowShaftOffsetX, -arrowShaftOffsetY);
        mPath.rLineTo(bottomBarLength, -topBarLength);

        mPath.close();

        canvas.save();

        int flipRotation = rtl ? -1 : 1;

        // Grab centre
        final float cx = bounds.centerX();

        // Computes the vertical centre of three bars. For height 24, stroke 2 and gap 3:
        // (24-6-6)=12, 12/4=3, times 2 is 6, and 3+3+6 gives y=12. Integer division drops
        // remainders.
        canvas.translate(cx, (float) (mPaint.getStrokeWidth() * 1.5 + mBarGap + (int) (bounds.height() - 3 * mPaint.getStrokeWidth() - 2 * mBarGap) / 4 * 2));

        if (mSpin != 0) {
            // With spin 2 and no mirroring, the angle goes from 0 to -90 degrees as progress goes
            // from 0 to 1. When mirrored, it goes from -180 to -90.
            float deg = flipRotation * ViewUtils.lerp(rtl ? 180f : 0f,
                    (mSpin == 2 ? 0 : 180) - flipRotation * 90, mProgress);
            canvas.rotate(deg);
        } else if (rtl) {
            // Keep the arrow pointing the mirrored direction.
            canvas.rotate(180f);
        }
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
    }
}
