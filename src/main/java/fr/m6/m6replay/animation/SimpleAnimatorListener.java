package fr.m6.m6replay.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * An Animator.AnimatorListener whose callbacks do nothing (the platform's AnimatorListenerAdapter),
 * so that a listener overrides only the ones it needs; isCanceled tells in onAnimationEnd whether
 * the run was cancelled.
 */
public abstract class SimpleAnimatorListener extends AnimatorListenerAdapter {
    private boolean mCanceled;

    @Override
    public void onAnimationStart(Animator animation) {
        mCanceled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }
}
