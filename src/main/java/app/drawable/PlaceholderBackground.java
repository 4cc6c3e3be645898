package app.drawable;

import android.graphics.drawable.ColorDrawable;

/**
 * Plain placeholder background for a highlight box: one solid light grey, so that the box's dark
 * text stays readable.
 */
public final class PlaceholderBackground extends ColorDrawable {

    public PlaceholderBackground() {
        super(0xFFE0E0E0);
    }
}
