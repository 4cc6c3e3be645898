/*
 * Shows the colour for state 16842919 with each RGB channel scaled by 0.7 and truncated (128
 * becomes 89) and alpha kept, and shows the colour itself for every other state.
 */
package app.ui.drawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

public final class PressedColorDrawable extends StateListDrawable {
    public PressedColorDrawable(int color) {
        int argb = Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.7f), (int) (Color.green(color) * 0.7f), (int) (Color.blue(color) * 0.7f));
        addState(new int[]{16842919}, new ColorDrawable(argb));
        addState(new int[0], new ColorDrawable(color));
    }
}
