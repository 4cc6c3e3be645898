/*
 * Eases in and out along half a cosine wave, mapping 0 to 0, 0.5 to 0.5 and 1 to 1 with zero slope
 * at both ends.
 */
package app.animation;

import android.view.animation.Interpolator;

/**
 * Smooth cosine interpolator.
 */
public final class CosineInterpolator implements Interpolator {

    public CosineInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1.0F) * 3.141592653589793) / 2.0) + 0.5F;
    }
}
