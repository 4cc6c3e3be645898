/*
 * Animates view bounds with the platform view animation system. It creates a BoundsAnimation for
 * each request and tracks it in the inherited map, and when cancelling it stops the job through
 * its own flag before clearing it from the view.
 */
package app.animation2;

import android.view.View;
import android.view.animation.Animation;

import animation.CancellableJob;

/**
 * Animator that uses View.startAnimation internally.
 */
public final class DefaultViewAnimator extends AbstractViewAnimator {
    @Override
    public final Object createAnimation(View view, int left, int top, int right, int bottom,
            boolean fast, long duration, AnimationCallbacks animationCallbacks) {
        // ImageView targets get an ImageViewBoundsAnimation and other views get a plain
        // BoundsAnimation.
        Animation animation = ViewAnimations.createViewAnimation(view, left, top, right, bottom, fast);
        animation.setAnimationListener(new AnimationCallbackListener(this, animationCallbacks, view));
        animation.setDuration(duration);

        return animation;
    }

    @Override
    public final void startAnimation(View view, Object animation) {
        // The cast holds because createAnimation only returns animations built by
        // createViewAnimation.
        view.startAnimation((CancellableJob) animation);
    }

    @Override
    public final void cancel(View view) {
        helper.cancel(view);

        CancellableJob animation = (CancellableJob) animations.get(view);
        if (animation != null && animation.isRunning()) {
            animation.cancel();
            // The listener is detached before clearAnimation, so clearing the animation does not
            // reach the end handling in AnimationCallbackListener.
            animation.setAnimationListener(null);
            view.clearAnimation();
        }

        // The entry is removed even when the animation had already stopped, so no stale entry
        // remains after a cancel.
        animations.remove(view);
    }

    @Override
    public final boolean isAnimating(View view) {
        CancellableJob animation = (CancellableJob) animations.get(view);
        return animation != null && animation.isRunning();
    }
}
