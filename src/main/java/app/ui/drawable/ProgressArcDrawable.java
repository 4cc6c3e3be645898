/*
 * Draws a circular progress indicator: a filled triangular arrow in the centre, an arc sweeping
 * clockwise from the top over progress×360 degrees, and a track arc over the rest of the circle.
 * The geometry is rebuilt for a square side, first from the constructor with the intrinsic size,
 * then from onBoundsChange() with the shorter side of the bounds, which also centres that square
 * through offsetX and offsetY. PROGRESS exposes progress as an android.util.Property so an
 * animator can drive setProgress().
 */
package app.ui.drawable;

import android.util.TypedValue;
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

import app.resources4.DimenResources;
import app.ui.ConfigUpdateInfo;
import app.ui.FloatStyleProperty;

public final class ProgressArcDrawable extends Drawable {
    public static final Property<ProgressArcDrawable, Float> PROGRESS = ConfigUpdateInfo.asFloatProperty(new FloatStyleProperty("progress") {
        @Override
        public final void setFloatValue(Object object, float value) {
            ((ProgressArcDrawable) object).setProgress(value);
        }

        @Override
        public final Object get(Object object) {
            return Float.valueOf(((ProgressArcDrawable) object).progress);
        }
    });
    public Paint arcPaint;
    public RectF bounds;
    public Path arrowPath;
    public Paint trackPaint;
    public Paint fillPaint;
    /**
     * Both intrinsic width and height return this value, so the drawable's natural shape is
     * square.
     */
    public final int intrinsicSize;
    public float progress = 0.0f;
    public int alpha = 255;
    public float strokeWidth;
    public float offsetY = 0.0f;
    public float offsetX = 0.0f;
    /**
     * Geometry is built at scale times the side, and draw() shrinks the canvas by 1/scale when
     * scale exceeds 1, so the path and stroke are laid out larger and then scaled back to fit.
     */
    public final float scale;
    public int size;
    public int mode;

    public ProgressArcDrawable(Context context) {
        this(context, 1.0f);
    }

    public final void setProgress(float value) {
        // Skipping equal values avoids redundant redraws while an animator repeats a value.
        if (value != progress) {
            progress = value;
            invalidateSelf();
        }
    }

    // The paint not matching the current mode is drawn at 20% of the given alpha.
    public final void applyAlpha(int alpha) {
        // Multiplying before dividing keeps integer precision: for alpha = 255 the dimmed paint
        // gets (255*20)/100 = 51. The constructor sets mode to 1, so the arc is dimmed and the
        // track is at full alpha.
        arcPaint.setAlpha(mode == 0 ? alpha : (alpha * 20)/100);
        trackPaint.setAlpha(mode == 1 ? alpha : (alpha * 20)/100);
        fillPaint.setAlpha(alpha);
    }

    // Rebuilds the arc bounds, the paints and the triangular arrow for the given size.
    public final void updateGeometry(int newSize) {
        // Size starts at 0, so the constructor's first call builds the geometry unless the
        // intrinsic size truncates to 0.
        if (size != newSize) {
            size = newSize;
            float strokePx = strokeWidth * scale;
            // For newSize = 24, scale 1 and stroke 2: strokePx 2, diameter 22, half 12,
            // arrowWidth ≈ 7.33, arrowHalfHeight 6. The bounds become (1, 1, 23, 23), so the
            // stroke stays inside the 24 px square.
            float diameter = newSize * scale - strokePx;
            float half = (diameter + strokePx) / 2.0f;
            float arrowWidth = diameter / 3.0f;
            float arrowHalfHeight = half / 2.0f;
            float halfStroke = strokePx / 2.0f;
            bounds.set(halfStroke, halfStroke, halfStroke + diameter, halfStroke + diameter);
            arcPaint.setStrokeWidth(strokePx);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setColor(Color.WHITE);
            arcPaint.setAntiAlias(true);
            // Copying arcPaint also copies its alpha, which is why applyAlpha() runs again at the
            // end to restore the dimmed and undimmed values.
            trackPaint.set(arcPaint);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.WHITE);
            fillPaint.setAntiAlias(true);
            arrowPath.rewind();
            arrowPath.moveTo(0.0f, 0.0f);
            arrowPath.lineTo(0.0f, half);
            arrowPath.lineTo(arrowWidth, arrowHalfHeight);
            arrowPath.close();
            // The triangle has a vertical edge of height half and its tip at x arrowWidth;
            // shifting by half minus arrowWidth/3 puts its centroid, whose x is arrowWidth/3, on
            // the circle's centre. In the 24 px example the arrow spans y 6 to 18 and x about 9.56
            // to 16.89.
            arrowPath.offset(half - (arrowWidth / 3.0f), half - arrowHalfHeight);
            applyAlpha(alpha);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        if (scale > 1.0f) {
            float inverse = 1.0f / scale;
            canvas.scale(inverse, inverse);
        }
        canvas.drawPath(arrowPath, fillPaint);
        // Progress is truncated to whole degrees: 0.5 gives 180, so the arc covers -90 to 90 and
        // the track starts at 90 and sweeps the remaining 180.
        int progress = (int) (this.progress * 360.0f);
        canvas.drawArc(bounds, -90.0f, (float) progress, false, arcPaint);
        canvas.drawArc(bounds, (float) (progress - 90), (float) (360 - progress), false, trackPaint);
        canvas.restore();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        float diff;
        // For 100×60 bounds, offsetX is 20 and the side is 60; equal sides take the else branch
        // with both offsets 0.
        if (width > height) {
            offsetX = ((float) (width - height)) / 2.0f;
            offsetY = 0.0f;
            width = height;
        } else {
            offsetX = 0.0f;
            diff = (float) (height - width);
            offsetY = diff / 2.0f;
        }
        updateGeometry(width);
    }

    @Override
    public final void setAlpha(int alpha) {
        if (alpha != this.alpha) {
            this.alpha = alpha;
            applyAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        arcPaint.setColorFilter(colorFilter);
        trackPaint.setColorFilter(colorFilter);
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getIntrinsicHeight() {
        return intrinsicSize;
    }

    @Override
    public final int getIntrinsicWidth() {
        return intrinsicSize;
    }

    public ProgressArcDrawable(Context context, float scale) {
        arcPaint = new Paint();
        trackPaint = new Paint();
        fillPaint = new Paint();
        arrowPath = new Path();
        // mode must be set before updateGeometry(), which calls applyAlpha() and reads it.
        mode = 1;
        bounds = new RectF();
        this.scale = scale;
        // The stroke is 2 dp converted to pixels for the device's display density.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, context.getResources().getDisplayMetrics());
        // The intrinsic side is the stroke plus a third of a dimension resource, truncated to
        // whole pixels.
        intrinsicSize = (int) (strokeWidth + (context.getResources().getDimension(DimenResources.alias_program_subcategory_media_image_height) / 3.0f));
        updateGeometry(intrinsicSize);
        applyAlpha(alpha);
    }
}
