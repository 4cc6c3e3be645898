package fr.m6.m6replay.media.anim.bounds;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import app.animation2.BoundsAnimation;

/**
 * Makes the animations that move a view's layout bounds (and its first children's, see
 * {@link BoundsAnimation#setBounds}) from the bounds it has now to the given ones.
 */
public final class BoundsAnimatorFactory {

    private BoundsAnimatorFactory() {
    }

    public static BoundsAnimation createLayoutBoundsAnimation(View view, int left, int top, int right, int bottom, boolean fast) {
        return new BoundsAnimation(view, left, top, right, bottom, fast);
    }

    public static Animator createLayoutBoundsAnimator(View view, int left, int top, int right, int bottom, boolean fast) {
        final BoundsAnimation animation = createLayoutBoundsAnimation(view, left, top, right, bottom, fast);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animation.interpolate(valueAnimator.getAnimatedFraction());
            }
        });
        return animator;
    }
}
