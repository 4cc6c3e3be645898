/*
 * Forwards a view animation's start and end to AnimationCallbacks, and clears the view's entry in
 * the animation map of DefaultViewAnimator once the animation ends.
 */
package app.animation2;

import android.view.View;
import android.view.animation.Animation;

import anim.CancellableAnimationListener;

public final class AnimationCallbackListener extends CancellableAnimationListener {
    public final DefaultViewAnimator animator;
    public final AnimationController.AnimationCallbacks callback;
    public final View view;

    public AnimationCallbackListener(DefaultViewAnimator animator, AnimationController.AnimationCallbacks callback, View view) {
        this.animator = animator;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The entry is removed even when the animation was cancelled or there is no callback, so
        // isAnimating reports false afterwards.
        animator.animations.remove(view);

        // A cancelled animation ends without onEnd and without its bounds being applied again.
        if (callback != null && !isCancelled(animation)) {
            // Keep the bounds the animation ended with
            animator.helper.setBounds(view, view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            callback.onEnd();
        }
    }
}
