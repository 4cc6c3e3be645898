package fr.m6.m6replay.drawable;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.Nullable;

/**
 * Base of the three-bar menu icons (MenuArrowDrawable, MenuCrossMarkDrawable): the stroke paint,
 * the path the subclass draws, the bar length and gap, and the progress (0 = three bars, 1 = the
 * subclass's other shape) that the subclasses interpolate in draw. Sizes default to 18dp bars,
 * 3dp apart and 2dp thick, in the theme's control colour.
 */
public abstract class AbstractMenuDrawable extends android.graphics.drawable.Drawable {

    public final Paint mPaint = new Paint();
    public final Path mPath = new Path();

    public float mBarLength;
    public float mBarGap;
    public float mProgress;

    public AbstractMenuDrawable(Context context) {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
        mPaint.setStrokeCap(Paint.Cap.BUTT);

        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorControlNormal, value, true)) {
            mPaint.setColor(value.resourceId != 0 ? context.getResources().getColor(value.resourceId, context.getTheme()) : value.data);
        } else {
            mPaint.setColor(0xFFFFFFFF);
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        setBarThickness(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics));
        setBarLength(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, metrics));
        mBarGap = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics));
    }

    public void setBarThickness(float barThickness) {
        if (mPaint.getStrokeWidth() != barThickness) {
            mPaint.setStrokeWidth(barThickness);
            invalidateSelf();
        }
    }

    public void setBarLength(float barLength) {
        if (mBarLength != barLength) {
            mBarLength = barLength;
            invalidateSelf();
        }
    }

    public float getProgress() {
        return mProgress;
    }

    /** 0 shows the three bars, 1 the subclass's end shape. */
    public void setProgress(float progress) {
        if (mProgress != progress) {
            mProgress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != mPaint.getAlpha()) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
