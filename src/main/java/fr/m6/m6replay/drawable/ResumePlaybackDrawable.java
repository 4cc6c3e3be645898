/*
 * Draws a filled white triangle centred inside a white ring whose arc is split at a progress value
 * from 0 to 1. updateSize builds the ring and triangle at mPrecision times the target size, and
 * draw scales the canvas back down. onBoundsChange fits the drawing into a square of the shorter
 * bound side and centres it. setProgress or PROGRESS_PROPERTY move the split point. mMode and
 * mAlpha decide which arc is drawn bright and which dimmed.
 */
package fr.m6.m6replay.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.util.TypedValue;

import app.ui.ConfigUpdateInfo;
import app.ui.FloatStyleProperty;

import hu.welnovik.android.rtlmost.R;

public class ResumePlaybackDrawable extends Drawable {

    /**
     * Exposes mProgress as a float Property. The setter ignores equal values, so an unchanged
     * value causes no redraw.
     */
    public static final Property<ResumePlaybackDrawable, Float> PROGRESS_PROPERTY = ConfigUpdateInfo.asFloatProperty(new FloatStyleProperty<ResumePlaybackDrawable>("progress") {
        @Override
        public Float get(final ResumePlaybackDrawable resumePlaybackDrawable) {
            return resumePlaybackDrawable.mProgress;
        }

        @Override
        public void setFloatValue(final ResumePlaybackDrawable resumePlaybackDrawable, final float value) {
            if (value != resumePlaybackDrawable.mProgress) {
                resumePlaybackDrawable.mProgress = value;
                resumePlaybackDrawable.invalidateSelf();
            }
        }
    });

    public RectF mCircleRectf = new RectF();
    public Path mTrianglePath = new Path();
    public Paint mProgressPaint = new Paint();
    public Paint mRemainingPaint = new Paint();
    public Paint mTrianglePaint = new Paint();

    public float mProgress = 0f;
    public float mStrokeWidth;
    public int mAlpha = 255;
    public float mTranslateY = 0f;
    public float mTranslateX = 0f;

    /**
     * Used as both intrinsic width and intrinsic height, so the drawable reports a square size.
     */
    public final int mPreferedSize;

    /**
     * With 1, the remaining arc is drawn at full alpha and the progress arc dimmed; 0 does the
     * reverse. See updatePaintsAlpha.
     */
    public int mMode = 1;

    public int mSize;

    public final float mPrecision;

    public ResumePlaybackDrawable(Context context, final float precision) {
        mPrecision = precision;
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        // A third of the dimension plus one stroke, truncated. For example, 90px with a 2px stroke
        // gives 32.
        float prefered = context.getResources().getDimension(R.dimen.alias_program_subcategory_media_image_height) / 3.f;
        mPreferedSize = (int) (prefered + mStrokeWidth);
        // Builds the geometry before any bounds arrive, so drawing works at the preferred size.
        updateSize(mPreferedSize);
        updatePaintsAlpha(mAlpha);
    }

    @Override
    public void draw(final Canvas canvas) {
        canvas.save();
        // For example, precision 2 with size 40 builds an 80-unit ring, and scaling by 0.5 draws
        // it at 40.
        if (mPrecision > 1) {
            canvas.scale(1 / mPrecision, 1 / mPrecision);
        }
        canvas.translate(mTranslateX, mTranslateY);
        canvas.drawPath(mTrianglePath, mTrianglePaint);
        // Both arcs start at the top (-90). Progress 0.25 gives 90: the progress arc sweeps to
        // three o'clock and the remaining arc covers the other 270 degrees. The int cast
        // truncates, so 0.999 gives 359.
        final int degree = (int) (360 * mProgress);
        canvas.drawArc(mCircleRectf, -90, degree, false, mProgressPaint);
        canvas.drawArc(mCircleRectf, degree - 90, 360 - degree, false, mRemainingPaint);
        canvas.restore();
    }

    @Override
    public void setAlpha(final int alpha) {
        if (alpha == mAlpha) {
            return;
        }
        mAlpha = alpha;
        updatePaintsAlpha(mAlpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        mProgressPaint.setColorFilter(colorFilter);
        mRemainingPaint.setColorFilter(colorFilter);
        mTrianglePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mPreferedSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mPreferedSize;
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        // A 100x60 bound gives size 60 and shifts the drawing 20 right, so the square sits in the
        // middle.
        int w = bounds.width();
        int h = bounds.height();
        int size;
        if (w > h) {
            size = h;
            mTranslateX = (w - h) / 2.f;
            mTranslateY = 0;
        } else {
            size = w;
            mTranslateX = 0;
            mTranslateY = (h - w) / 2.f;
        }
        updateSize(size);
    }

    @Override
    public void setBounds(final int left, final int top, final int right, final int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    public void setProgress(final float progress) {
        if (progress != mProgress) {
            mProgress = progress;
            invalidateSelf();
        }
    }

    public final void updatePaintsAlpha(final int alpha) {
        // At alpha 255 the dimmed arc gets 255*20/100 = 51. Any mode other than 0 or 1 dims both
        // arcs.
        mProgressPaint.setAlpha(mMode == 0 ? alpha : (alpha * 20) / 100);
        mRemainingPaint.setAlpha(mMode == 1 ? alpha : (alpha * 20) / 100);
        mTrianglePaint.setAlpha(alpha);
    }

    public final void updateSize(final int size) {
        // mSize starts at 0, so the first call with a positive size always builds the geometry.
        // Repeated equal sizes are skipped.
        if (mSize != size) {
            mSize = size;

            float strokeWidth = mPrecision * mStrokeWidth;
            float circleSize = mPrecision * size - strokeWidth;
            float realSize = circleSize + strokeWidth;
            float triangleSide = circleSize / 3.f;
            float triangleHeight = realSize / 2.f;

            float halfStrokeWidth = strokeWidth / 2.f;
            // With precision 1, stroke 2 and size 30, the rect spans 1 to 29, so the stroked ring
            // fills exactly 0 to 30.
            mCircleRectf.set(halfStrokeWidth, halfStrokeWidth, circleSize + halfStrokeWidth, circleSize + halfStrokeWidth);
            mProgressPaint.setStrokeWidth(strokeWidth);
            mProgressPaint.setStyle(Paint.Style.STROKE);
            mProgressPaint.setColor(Color.WHITE);
            mProgressPaint.setAntiAlias(true);

            // Copies every setting of the progress paint, alpha included, so it must run after
            // that paint is configured.
            mRemainingPaint.set(mProgressPaint);

            mTrianglePaint.setStyle(Paint.Style.FILL);
            mTrianglePaint.setColor(Color.WHITE);
            mTrianglePaint.setAntiAlias(true);

            mTrianglePath.rewind();
            mTrianglePath.moveTo(0, 0);
            mTrianglePath.lineTo(0, realSize / 2.f);
            mTrianglePath.lineTo(triangleSide, triangleHeight / 2.f);
            mTrianglePath.close();
            // Moves the triangle so its vertical edge is centred on the ring and its centroid lies
            // on the centre. With a 30 size: side 9.33 and offset x 15-3.11, putting the centroid
            // at 15.
            mTrianglePath.offset(triangleHeight - triangleSide / 3.f, triangleHeight - (triangleHeight / 2.f));

            // Setting the colors resets the alpha of the paints
            updatePaintsAlpha(mAlpha);
        }
    }
}
