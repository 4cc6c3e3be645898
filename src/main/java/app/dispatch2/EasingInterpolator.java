/*
 * Adapts a constraint-layout Easing curve to Android's Interpolator by evaluating the curve at
 * each input fraction and narrowing the double result to float.
 */
package app.dispatch2;

import android.view.animation.Interpolator;

public final class EasingInterpolator implements Interpolator {
    public final androidx.constraintlayout.core.motion.utils.Easing easing;

    public EasingInterpolator(androidx.constraintlayout.core.motion.utils.Easing easing) {
        this.easing = easing;
    }

    @Override
    public final float getInterpolation(float v) {
        return (float)easing.get(v);
    }
}
