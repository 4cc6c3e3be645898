/*
 * Animation callbacks that dim a view when an animation starts and reveal the large end screen
 * when it ends. When animated is true, the view fades from alpha 1 to 0.74 over 750 ms, and onEnd
 * builds and starts an AnimatorSet of header slide-ins, delayed item slide-ins and a
 * restart-button fade. When animated is false, the view is set to 0.74 at once and no AnimatorSet
 * is built. In both cases the large end view ends at alpha 1.
 */
package fr.m6.m6replay.media.control.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.animation2.AnimationController;

public final class EndScreenRevealCallback implements AnimationController.AnimationCallbacks {
    public final LegacyTouchClipControl control;
    public final View view;
    public final boolean animated;

    public EndScreenRevealCallback(LegacyTouchClipControl control, View view, boolean animated) {
        this.control = control;
        this.view = view;
        this.animated = animated;
    }

    @Override
    public void onStart() {
        if (view != null) {
            if (animated) {
                view.setAlpha(1f);
                view.animate().setDuration(750).alpha(0.74f).withLayer().start();
            } else {
                view.setAlpha(0.74f);
            }
        }
    }

    @Override
    public void onEnd() {
        LargeEndScreenView endView = control.largeEndView;
        // With animated false the duration is 0, and only a positive duration builds the animator
        // set.
        long duration = animated ? 750L : 0L;
        if (duration > 0L) {
            AnimatorSet set = new AnimatorSet();
            AnimatorSet headerSet = new AnimatorSet();
            // For 750 ms, shortDelay is 93 ms after integer division; the share and small-restart
            // buttons start at 187 ms and 375 ms within the item set.
            long shortDelay = duration / 8L;
            headerSet.playTogether(
                    endView.createSlideInFromTopAnimator(endView.captionView2, duration, 0L),
                    endView.createSlideInFromTopAnimator(endView.programTitleView, duration, shortDelay));
            AnimatorSet itemSet = new AnimatorSet();
            itemSet.playTogether(
                    endView.createSlideInFromTopDpAnimator(endView.mediaTitleView, duration, 0L),
                    endView.createSlideInFromTopDpAnimator(endView.mediaDescriptionView, duration, shortDelay),
                    endView.createSlideInFromTopDpAnimator(endView.shareButton, duration, duration / 4L),
                    endView.createSlideInFromTopDpAnimator(endView.restartSmallButton, duration, duration / 2L));
            // The restart button starts fully transparent so the footer animator can fade it to 1.
            endView.restartButton.setAlpha(0f);
            Animator footerAnimator = ObjectAnimator.ofFloat(endView.restartButton, View.ALPHA, 1f).setDuration(duration);
            // Items and footer start after 60% of the duration
            long itemsDelay = duration / 10L * 6L;
            itemSet.setStartDelay(itemsDelay);
            footerAnimator.setStartDelay(itemsDelay);
            set.playTogether(headerSet, itemSet, footerAnimator);
            set.addListener(new LargeEndScreenAnimatorListener(endView));
            // The running set is stored on the end view in fadeAnimator, and its listener is a
            // LargeEndScreenAnimatorListener bound to that view.
            endView.fadeAnimator = set;
            set.start();
        }
        // Runs on both paths, so the large end view becomes visible even when nothing animates.
        control.largeEndView.setAlpha(1f);
    }
}
