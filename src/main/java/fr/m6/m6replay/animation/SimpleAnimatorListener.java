package fr.m6.m6replay.animation;

import android.animation.Animator;

/**
 * An Animator.AnimatorListener whose callbacks do nothing, so that a listener overrides only the
 * ones it needs.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
