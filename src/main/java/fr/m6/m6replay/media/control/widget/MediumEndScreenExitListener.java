/*
 * Animator listener for the medium end screen's exit animation. It forwards start and end to the
 * given EndScreenListener, which may be null. It records cancellation and clears the view's
 * hideAnimator when the animation ends. On cancel it puts the view back at translation 0 and alpha
 * 1.
 */
package fr.m6.m6replay.media.control.widget;

import android.animation.Animator;

import animator.CancellableAnimatorListener;

public final class MediumEndScreenExitListener extends CancellableAnimatorListener {
        public final MediumEndScreenView view;
        public final EndScreen.EndScreenListener callback;

        public MediumEndScreenExitListener(MediumEndScreenView view, EndScreen.EndScreenListener callback) {
            this.view = view;
            this.callback = callback;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Cleared on each start so that a previous cancel does not suppress this run's onEnd.
            cancelled = false;
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // onEnd runs only when the exit animation was not cancelled.
            if (callback != null && !cancelled) {
                callback.onEnd();
            }
            // Runs after a cancel too, since Android still calls onAnimationEnd then.
            view.hideAnimator = null;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
            // A cancelled exit leaves the view visible in its resting position instead of partly
            // moved away.
            view.setTranslationY(0f);
            view.setAlpha(1f);
        }
    }
