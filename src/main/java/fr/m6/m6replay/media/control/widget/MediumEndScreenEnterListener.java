/*
 * Animator listener for the medium end screen's entry animation. It records cancellation, clears
 * the view's pendingAnimator when the animation ends and, on cancel, returns the view to
 * translation 0 and alpha 1.
 */
package fr.m6.m6replay.media.control.widget;

import android.animation.Animator;

import animator.CancellableAnimatorListener;

public final class MediumEndScreenEnterListener extends CancellableAnimatorListener {
        public final MediumEndScreenView view;
        public final EndScreen.EndScreenListener callback;

        public MediumEndScreenEnterListener(MediumEndScreenView view) {
            this.view = view;
            // callback is always null here, so onStart and onEnd are never
            // called from this listener.
            this.callback = null;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // The flag is reset on each start so that an earlier cancel cannot affect a later run.
            cancelled = false;
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (callback != null && !cancelled) {
                callback.onEnd();
            }
            // Android calls onAnimationEnd after onAnimationCancel as well, so the reference is
            // cleared on both outcomes.
            view.pendingAnimator = null;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
            // A cancelled entry leaves the view at its resting position, fully opaque.
            view.setTranslationY(0f);
            view.setAlpha(1f);
        }
    }
