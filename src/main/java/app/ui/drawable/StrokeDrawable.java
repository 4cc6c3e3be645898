/*
 * Base for drawables that stroke a Path which the subclass builds in draw. It holds the shared
 * white, anti-aliased stroke Paint, the Path, inset, size and the overScrollDown factor. Its
 * setters change state and call invalidateSelf only when the value differs, except setColorFilter,
 * which always invalidates. It reports a square 24dp intrinsic size and always returns
 * TRANSLUCENT.
 */
package app.ui.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public abstract class StrokeDrawable extends Drawable implements OverScrollIndicator {
    public final Paint paint = new Paint();
    public final Path path = new Path();
    public float inset;
    public float overScrollDown;
    public int intrinsicSize = 0;
    public float size;

    public StrokeDrawable(Context context) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        // A new Paint defaults to opaque black, so this sets the colour to opaque white.
        if (Color.WHITE != this.paint.getColor()) {
            this.paint.setColor(Color.WHITE);
            invalidateSelf();
        }
        // setStrokeWidth and setSize can be overridden, and here they run before a subclass's
        // field initializers and constructor body. An override therefore sees its own fields at
        // their defaults, and only values stored in fields without initializers survive.
        setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, context.getResources().getDisplayMetrics()));
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.66f, context.getResources().getDisplayMetrics());
        if (applyDimension != this.inset) {
            this.inset = applyDimension;
            invalidateSelf();
        }
        // The cast truncates, so 24dp gives 63 at density 2.625, and 31.92 becomes 31 at density
        // 1.33.
        this.intrinsicSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, context.getResources().getDisplayMetrics());
        // Math.round gives whole pixels, so 18.66dp at density 2 is 37.32 and becomes 37.
        setSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.66f, context.getResources().getDisplayMetrics())));
    }

    @Override
    public final void setOverScrollDown(float overScrollDown) {
        if (this.overScrollDown != overScrollDown) {
            this.overScrollDown = overScrollDown;
            invalidateSelf();
        }
    }

    @Override
    public final float getOverScrollDown() {
        return this.overScrollDown;
    }

    public void setSize(float size) {
        if (this.size != size) {
            this.size = size;
            invalidateSelf();
        }
    }

    public void setStrokeWidth(float width) {
        if (this.paint.getStrokeWidth() != width) {
            this.paint.setStrokeWidth(width);
            invalidateSelf();
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.intrinsicSize;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.intrinsicSize;
    }
}
