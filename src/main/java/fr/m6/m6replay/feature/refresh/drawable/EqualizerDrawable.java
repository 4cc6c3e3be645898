/*
 * Draws an animated equalizer of vertical white bars inside the drawable's bounds. start() runs an
 * endless ValueAnimator whose fraction becomes a shared phase, mProgress. draw() turns that phase
 * into each bar's height through a sine wave. Each bar has its own random phase offset and speed,
 * so the bars move out of step. computeSize() recalculates bar and gap widths whenever the bounds
 * or the bar count change, and draw() reads those widths.
 */
package fr.m6.m6replay.feature.refresh.drawable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public class EqualizerDrawable extends Drawable implements Animatable {

    private static long ANIM_DURATION = 5000;
    private static float START_PROGRESS = 0f;
    /**
     * 2π·5, so the phase spans five full sine periods each time the animator sweeps from 0 to 1.
     */
    private static float END_PROGRESS = START_PROGRESS + (float) (2 * Math.PI * 5);

    private final int mIntrinsicWidth;
    private final int mIntrinsicHeight;

    private int mBands;
    /**
     * One entry per bar, filled by setBands: delays are random phase offsets in [0, 10π) and
     * speeds are random multipliers in [1, 2).
     */
    private float[] mBandsDelay;
    private float[] mBandsSpeed;

    /**
     * Set only in computeSize from the current bounds; the translate pair holds the bounds origin
     * because draw works from (0, 0).
     */
    private float mGapWidth;
    private float mBandWidth;
    private float mHeight;
    private float mTranslateX;
    private float mTranslateY;

    private float mProgress;
    private ValueAnimator mAnim;

    private Paint mPaint;

    private Random mRandom;

    public EqualizerDrawable(Context context) {
        final Resources res = context.getResources();
        // 32dp by 20dp converted to pixels and truncated by the int cast; at density 2 this gives
        // 64 by 40.
        mIntrinsicWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
            res.getDisplayMetrics());
        mIntrinsicHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
            context.getResources().getDisplayMetrics());

        mPaint = new Paint();
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStyle(Paint.Style.FILL);

        mRandom = new Random();

        // Bounds are still the empty default here, so widths start at zero and become real once
        // onBoundsChange calls computeSize.
        setBands(4);
    }

    private void setProgress(float progress) {
        mProgress = progress;
        invalidateSelf();
    }

    /**
     * Rerolls every bar's offset and speed, then re-sizes, because band and gap widths depend on
     * the count.
     */
    public void setBands(int bands) {
        mBands = bands;

        mBandsDelay = new float[mBands];
        mBandsSpeed = new float[mBands];

        for (int i = 0; i < mBands; i++) {
            mBandsDelay[i] = nextRandom(START_PROGRESS, END_PROGRESS);
            mBandsSpeed[i] = nextRandom(1, 2);
        }

        computeSize(getBounds());
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        canvas.translate(mTranslateX, mTranslateY);

        float bandLeft = 0;
        float bandTop;
        for (int i = 0; i < mBands; i++) {
            // The sine value in [-1, 1] is mapped to a top in [0, mHeight]; -1 draws a full-height
            // bar and 1 an empty one, and with height 20 a value of 0 gives top 10, a half-height
            // bar.
            float position =
                (float) Math.sin((mProgress * mBandsSpeed[i]) + mBandsDelay[i]);
            bandTop = ((position + 1) / 2) * mHeight;

            canvas.drawRect(bandLeft, bandTop, bandLeft + mBandWidth, mHeight, mPaint);

            // Each bar starts one band width plus one gap after the previous one; by computeSize's
            // arithmetic the last bar ends at the right edge.
            bandLeft += mBandWidth + mGapWidth;
        }

        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (isRunning()) {
            // A restart drops the old animator first so that two animators never drive mProgress.
            stop();
        }

        // The fraction runs from 0 to 1 over five seconds, then back down because of REVERSE,
        // forever and at a linear pace, so the phase swings between 0 and 10π.
        mAnim = ValueAnimator.ofFloat(1);
        mAnim.setRepeatMode(ValueAnimator.REVERSE);
        mAnim.setRepeatCount(ValueAnimator.INFINITE);
        mAnim.setInterpolator(new LinearInterpolator());
        mAnim.setDuration(ANIM_DURATION);
        mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress(START_PROGRESS + (animation.getAnimatedFraction() * END_PROGRESS));
            }
        });
        mAnim.start();
    }

    @Override
    public void stop() {
        if (mAnim != null) {
            // Ends the animator and drops the reference, so isRunning returns false and the next
            // start builds a new one.
            mAnim.end();
            mAnim = null;
        }
    }

    @Override
    public boolean isRunning() {
        return mAnim != null && mAnim.isRunning();
    }

    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicHeight;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        computeSize(bounds);
    }

    private float nextRandom(float min, float max) {
        // Gives a value in [min, min + |max − min|); for (1, 2) that is [1, 2).
        float range = Math.abs(max - min);

        return (mRandom.nextFloat() * range) + min;
    }

    private void computeSize(Rect bounds) {
        float width = bounds.width();
        mHeight = bounds.height();

        // Each band is three times as wide as a gap
        float betweenBands =
            width / (mBands * 3 + (mBands - 1));
        // Each of the n bands counts as 3 gap units and there are n − 1 gaps; with width 96 and 4
        // bands, the gap is 96 / 15 = 6.4 and each band is (96 − 19.2) / 4 = 19.2.
        mGapWidth = betweenBands;
        mBandWidth = (bounds.width() - (betweenBands * (mBands - 1))) / mBands;
        mTranslateX = bounds.left;
        mTranslateY = bounds.top;
    }
}
