/*
 * Eases in by raising the input to twice a power factor. The factor defaults to 1, comes from a
 * constructor argument, or is read from XML attributes with 1 as the fallback.
 */
package app.animation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public final class PowerInterpolator implements Interpolator {
    public final float factor;
    public final double exponent;

    public PowerInterpolator() {
        this.factor = 1;
        this.exponent = 2.0;
    }

    public PowerInterpolator(float power) {
        this.factor = power;
        this.exponent = power * 2.0f;
    }

    public PowerInterpolator(Context context, AttributeSet attribs) {
        this(context.getResources(), context.getTheme(), attribs);
    }

    public PowerInterpolator(Resources res, Resources.Theme theme, AttributeSet attrs) {
        // Uses the theme when one is given so that themed values resolve, and otherwise the raw
        // resources; the array is recycled once the factor has been read.
        TypedArray a = theme != null ? theme.obtainStyledAttributes(attrs, Styleable.ACCELERATE_INTERPOLATOR, 0, 0) : res.obtainAttributes(attrs, Styleable.ACCELERATE_INTERPOLATOR);
        this.factor = a.getFloat(0, 1);
        this.exponent = this.factor * 2;
        a.recycle();
    }

    @Override
    public final float getInterpolation(float input) {
        // Factor 1 means exponent 2, so a plain square skips Math.pow; factor 1.5 gives exponent 3
        // and maps 0.5 to 0.125.
        if(this.factor == 1) {
            return input * input;
        }
        return (float)Math.pow(input, this.exponent);
    }
}
