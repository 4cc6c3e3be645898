/*
 * Image view showing a TwoIconLoadingDrawable. Each constructor creates it through init and keeps
 * it in errorDrawable for callers. CENTER_INSIDE scaling shrinks the drawable to fit inside the
 * view but never enlarges it.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.drawable.TwoIconLoadingDrawable;

public class ErrorHeadView extends AppCompatImageView {

    public TwoIconLoadingDrawable errorDrawable;

    public ErrorHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ErrorHeadView(Context context) {
        super(context);

        init(context);
    }

    public ErrorHeadView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public final void init(final Context context) {
        errorDrawable = new TwoIconLoadingDrawable(context);
        setImageDrawable(errorDrawable);
        setScaleType(ScaleType.CENTER_INSIDE);
    }
}
