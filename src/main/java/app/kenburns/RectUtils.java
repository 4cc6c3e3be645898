/*
 * Float helpers for rounding and for comparing rectangle aspect ratios.
 */
package app.kenburns;

import android.graphics.RectF;

public final class RectUtils {

    public static float roundTo(float value, int digits) {

        float pow;
        pow = (float) Math.pow(10.0, (double) digits);

        return ((float) Math.round(value * pow)) / pow;
    }

    public static boolean isSameRatio(RectF rectangle, RectF other) {

        float originalRatio;
        float delta;
        // Both ratios are rounded to three decimals and count as equal within 0.01; 1.777 against
        // 1.78 gives a delta of 0.003.
        originalRatio = roundTo(rectangle.width() / rectangle.height(), 3);
        delta = Math.abs(originalRatio - roundTo(other.width() / other.height(), 3));

        return delta <= 0.01f;
    }
}
