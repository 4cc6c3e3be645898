package app.animation2;

import android.widget.ImageView;

/**
 * Bounds animation of an ImageView, which ViewAnimations.createViewAnimation picks for image views.
 */
public class ImageViewBoundsAnimation extends BoundsAnimation {

    public ImageViewBoundsAnimation(ImageView view, int left, int top, int right, int bottom, boolean fast) {
        super(view, left, top, right, bottom, fast);
    }
}
