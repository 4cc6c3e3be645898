/*
 * Fills its bounds with one color except for a rectangular hole, which is left unpainted. The
 * color can change at once or fade over a given duration. A fade is driven by a ValueAnimator that
 * feeds each interpolated color into setBackgroundColorInternal. That method sets the shared Paint
 * and redraws. setHole moves the hole, and draw uses clipping or four rectangles to paint around
 * it.
 */
package fr.m6.m6replay.feature.refresh.drawable;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.ColorInt;

import fr.m6.m6replay.util.AnimatorUtils;

@SuppressWarnings("WeakerAccess")
public class HoleDrawable extends Drawable {

    private Paint mPaint;
    private RectF mHole;
    /**
     * Non-null only while a timed color change runs; its end listener clears it.
     */
    private ValueAnimator mColorAnimator;

    public HoleDrawable() {
        mHole = new RectF();
        mPaint = new Paint();
        setBackgroundColorInternal(Color.TRANSPARENT);
    }

    public void setBackgroundColor(@ColorInt int backgroundColor) {
        setBackgroundColor(backgroundColor, 0);
    }

    public void setBackgroundColor(@ColorInt int backgroundColor, long animationDuration) {
        // Ending a running fade jumps it to its target color, so the new fade starts from that
        // color rather than from a mid-way one.
        if (mColorAnimator != null) {
            mColorAnimator.end();
        }

        if (animationDuration > 0) {
            // Starts from the paint's current color. ArgbEvaluator interpolates each channel
            // separately, whereas plain int interpolation would mix the channels.
            mColorAnimator = ValueAnimator.ofInt(mPaint.getColor(), backgroundColor);
            mColorAnimator.setEvaluator(new ArgbEvaluator());
            mColorAnimator.setDuration(animationDuration);
            mColorAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mColorAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setBackgroundColorInternal((Integer) animation.getAnimatedValue());
                }
            });
            mColorAnimator.start();
        } else {
            // A duration of zero or less applies the color at once, which is what the one-argument
            // overload relies on.
            setBackgroundColorInternal(backgroundColor);
        }

    }

    private void setBackgroundColorInternal(@ColorInt int backgroundColor) {
        mPaint.setColor(backgroundColor);
        invalidateSelf();
    }

    public void setHole(RectF hole) {
        // Copies the values into the drawable's own RectF, so the caller may reuse its rect; it
        // redraws only when the hole actually changes.
        if (!mHole.equals(hole)) {
            mHole.set(hole);
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The DIFFERENCE clip removes the hole from the drawable area, so drawPaint fills
            // everything else, and restoreToCount then drops the clip.
            int state = canvas.save(Canvas.CLIP_SAVE_FLAG);
            canvas.clipRect(mHole, Region.Op.DIFFERENCE);
            canvas.drawPaint(mPaint);
            canvas.restoreToCount(state);
        } else {
            // The top and bottom strips span the full width, while the two side strips cover only
            // the hole's height, so the four strips do not overlap.
            Rect bounds = getBounds();

            // Paint the four areas around the hole
            canvas.drawRect(bounds.left, bounds.top, bounds.right, mHole.top, mPaint);
            canvas.drawRect(bounds.left, mHole.top, mHole.left, mHole.bottom, mPaint);
            canvas.drawRect(mHole.right, mHole.top, bounds.right, mHole.bottom, mPaint);
            canvas.drawRect(bounds.left, mHole.bottom, bounds.right, bounds.bottom, mPaint);
        }
    }

    @Override
    public int getAlpha() {
        return mPaint.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha lives on the shared paint, so it applies to fades and to either drawing path.
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
