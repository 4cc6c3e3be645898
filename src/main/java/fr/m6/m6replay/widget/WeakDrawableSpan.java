/*
 * ImageSpan that caches its drawable behind a weak reference and rebuilds it through getDrawable
 * once it has been collected. It draws the image vertically centred against the text's ascent and
 * descent, and reports the paint's own font metrics, so the span doesn't change the line height.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public final class WeakDrawableSpan extends ImageSpan {

    public WeakReference<Drawable> drawableRef;

    public WeakDrawableSpan(Context context, int drawableId) {
        super(context, drawableId);
    }

    public final Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;

        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        // Covers both a first call and a drawable that has been collected.
        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getCachedDrawable();

        canvas.save();
        // Example: bottom 100, bounds bottom 40, intrinsic height 48, descent 10 and ascent -30
        // give 60 + (48 - 10 - 30) / 2 = 64.
        int transY = (bottom - d.getBounds().bottom);
        transY += (d.getIntrinsicHeight() - paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent) / 2;

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();

        Rect rect = d.getBounds();

        // Copies the paint's metrics so that the image adds no line height.
        if (fm != null) {
            Paint.FontMetricsInt fmp = paint.getFontMetricsInt();
            fm.ascent = fmp.ascent;
            fm.descent = fmp.descent;

            fm.top = fmp.top;
            fm.bottom = fmp.bottom;
        }

        // The width is bounds.right, which equals the image width only when the bounds start at 0.
        return rect.right;
    }
}
