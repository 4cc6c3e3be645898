/*
 * Paints a ProgressBar's progress layer in a theme color, so the same layer-list resource can be
 * tinted per channel. Each constructor applies the default color and clip drawable, and both
 * setters rebuild the drawable from the stored resource and color.
 */
package fr.m6.m6replay.widget;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import fr.m6.m6replay.model.Theme;
import hu.welnovik.android.rtlmost.R;

public class LiveProgressBar extends ProgressBar {

    /**
     * A value of 0 makes setProgressDrawable clear the drawable.
     */
    public int themeColor;
    public int progressDrawableRes;

    public LiveProgressBar(Context context) {
        super(context);
        applyStyle();
    }

    public LiveProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public LiveProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    public LiveProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyStyle();
    }

    public final void applyStyle() {
        // The color is set first, so the drawable is built once with it; the setThemeColor call
        // sees resource 0 and briefly sets a null drawable.
        setThemeColor(Theme.DEFAULT_C1);
        setProgressDrawable(R.drawable.bg_clip_seekbar);
    }

    public void setProgressDrawable(int id) {
        this.progressDrawableRes = id;

        LayerDrawable layerDrawable;
        // With a zero id or color, the bar gets a null progress drawable.
        if (id > 0 && themeColor != 0) {
            layerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), id);
            if (layerDrawable != null) {
                // Replace the progress layer with the theme color
                ColorDrawable progress = new ColorDrawable(themeColor);
                // Clipping horizontally from START makes the colored fill grow with the progress
                // level.
                layerDrawable.setDrawableByLayerId(android.R.id.progress, new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL));
            }
        } else {
            layerDrawable = null;
        }
        super.setProgressDrawable(layerDrawable);
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        setProgressDrawable(progressDrawableRes);
        invalidate();
    }

}
