package anim;

import android.view.animation.Animation;

import animation.CancellableJob;

/**
 * Animation listener that can tell a cancelled animation from one that ran to its end.
 */
public abstract class CancellableAnimationListener implements Animation.AnimationListener {

    /**
     * True when the animation is a CancellableJob that was cancelled.
     */
    public boolean isCancelled(Animation animation) {
        return animation instanceof CancellableJob && ((CancellableJob) animation).isCancelled();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
