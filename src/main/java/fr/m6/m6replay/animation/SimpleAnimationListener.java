package fr.m6.m6replay.animation;

import android.view.animation.Animation;

import animation.CancellableJob;

/**
 * An Animation.AnimationListener whose callbacks do nothing, so that a listener overrides only
 * the ones it needs.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Tells in onAnimationEnd whether the animation ended by a cancel (a {@link CancellableJob}
     * that was cancelled).
     */
    public boolean isCanceled(Animation animation) {
        return animation instanceof CancellableJob && ((CancellableJob) animation).isCancelled();
    }
}
