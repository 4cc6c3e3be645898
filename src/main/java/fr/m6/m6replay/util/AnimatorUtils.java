/*
 * Animation helpers. Two Property objects read and write a view's background color and a
 * drawable's alpha, both built through ConfigUpdateInfo.asIntProperty. ofArgb builds a color
 * animator that works both below and above Lollipop.
 */
package fr.m6.m6replay.util;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;
import android.view.View;

import app.ui.ConfigUpdateInfo;
import app.ui.IntStyleProperty;

public class AnimatorUtils {
    public static TimeInterpolator sDefaultInterpolator;
    public static final Property<View, Integer> VIEW_BACKGROUND_COLOR_PROPERTY = ConfigUpdateInfo.asIntProperty(new IntStyleProperty<View>("backgroundColor") {
        @Override
        public void setIntValue(View object, int value) {
            object.setBackgroundColor(value);
        }

        @Override
        public Integer get(View object) {
            // Only a ColorDrawable exposes a color. Any other or missing background reads as 0,
            // which is transparent black, so an animation from it starts fully transparent.
            Drawable background = object.getBackground();
            if (background instanceof ColorDrawable) {
                int bgColor = ((ColorDrawable) background).getColor();
                return bgColor;
            }
            return 0;
        }
    });

    public static final Property<Drawable, Integer> DRAWABLE_ALPHA_PROPERTY = ConfigUpdateInfo.asIntProperty(new IntStyleProperty<Drawable>("alpha") {
        @Override
        public void setIntValue(Drawable object, int value) {
            object.setAlpha(value);
        }

        @Override
        public Integer get(Drawable object) {
            return object.getAlpha();
        }
    });

    public static <T> ObjectAnimator ofArgb(T target, Property<T, Integer> property, int... values) {
        ObjectAnimator result;
        // Below Lollipop there is no ofArgb, so an int animator gets an ArgbEvaluator, which
        // blends each channel separately. A plain int blend mixes the channels: halfway from
        // 0xFF000000 to 0xFFFFFFFF it gives 0xFF800000, a red.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = ObjectAnimator.ofArgb(target, property, values);
        } else {
            result = ObjectAnimator.ofInt(target, property, values);
            result.setEvaluator(new ArgbEvaluator());
        }
        return result;
    }
}
