/*
 * Image view that draws a stroked circle over its content and, while circular is on, shows bitmaps
 * as circular rounded drawables. The ring's color and thickness are kept only in the Paint, so the
 * getters read them back from it and each setter redraws. XML attributes set the color, thickness
 * and circularity, which default to white, 3dp and true.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import app.resources4.StyleableIds;

/**
 * This view handles image display with a colored ring.
 */
public class RingImageView extends AppCompatImageView {
    public Paint paint;
    public boolean circular;

    public RingImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // The stroke style draws only the outline, and anti-aliasing smooths its edge.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        float defaultRingThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RingImageView, 0, 0);
            try {
                setRingColor(a.getColor(StyleableIds.RingImageView_ring_color, Color.WHITE));
                setRingThickness(a.getDimension(StyleableIds.RingImageView_ring_thickness, defaultRingThickness));
                setCircular(a.getBoolean(StyleableIds.RingImageView_is_circular, true));
            } finally {
                a.recycle();
            }
        } else {
            setRingColor(Color.WHITE);
            setRingThickness(defaultRingThickness);
            setCircular(true);
        }
    }

    public int getRingColor() {
        return paint.getColor();
    }

    public void setRingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public float getRingThickness() {
        return paint.getStrokeWidth();
    }

    public void setRingThickness(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A thickness of 0 draws no ring.
        if (paint.getStrokeWidth() > 0) {
            int width = getWidth();
            int height = getHeight();
            // The radius keeps the stroke inside the bounds: a width of 100px and a thickness of
            // 6px give a radius of 47, so the outer edge reaches 50. Only the width sets the
            // radius, not the height.
            canvas.drawCircle(width / 2f, height / 2f, width / 2f - paint.getStrokeWidth() / 2f, paint);
        }
    }

    /**
     * Affects only images set afterwards; the current image is not reshaped.
     */
    public void setCircular(boolean circular) {
        this.circular = circular;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (circular && bm != null) {
            Resources resources = getResources();
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bm);
            drawable.setCircular(true);
            // Hands the rounded drawable straight to the base setImageDrawable, so this class's
            // override is not entered again.
            super.setImageDrawable(drawable);
        } else {
            super.setImageBitmap(bm);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A BitmapDrawable is unwrapped and rerouted through setImageBitmap so that it gets
        // rounded.
        if (circular && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // A BitmapDrawable without a bitmap falls through and is shown as it is.
            if (bitmapDrawable.getBitmap() != null) {
                setImageBitmap(bitmapDrawable.getBitmap());
                return;
            }
        }

        super.setImageDrawable(drawable);
    }

}
