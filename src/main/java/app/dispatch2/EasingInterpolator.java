package app.dispatch2;

import android.view.animation.Interpolator;

public final class EasingInterpolator implements Interpolator {
    public final r1.c_2 easing;

    public EasingInterpolator(r1.c_2 easing) {
        this.easing = easing;
    }

    @Override
    public final float getInterpolation(float v) {
        // The easing result is narrowed to float, as Interpolator requires.
        return (float)easing.a(v);
    }
}
