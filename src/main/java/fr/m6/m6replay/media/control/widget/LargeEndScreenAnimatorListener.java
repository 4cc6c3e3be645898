/*
 * Handles the large end screen's fade animator. It disables the title container's vertical
 * scrollbar while the fade runs and enables it again at the end. A cancel clears the screen's
 * fadeAnimator and resets its views.
 */
package fr.m6.m6replay.media.control.widget;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

public final class LargeEndScreenAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final LargeEndScreenView screen;
    public final EndScreen.EndScreenListener listener = null;

    public LargeEndScreenAnimatorListener(LargeEndScreenView screen) {
        this.screen = screen;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
        // fadeAnimator is nulled before resetViews, so the screen no longer holds the cancelled
        // animator.
        screen.fadeAnimator = null;
        screen.resetViews();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        screen.titleContainer.setVerticalScrollBarEnabled(true);
        EndScreen.EndScreenListener listener = this.listener;
        if (listener != null && !cancelled) {
            listener.onEnd();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        cancelled = false;
        // invalidate redraws right away, so the disabled scrollbar disappears for the whole
        // animation.
        screen.titleContainer.setVerticalScrollBarEnabled(false);
        screen.titleContainer.invalidate();
        if (listener != null) {
            listener.onStart();
        }
    }
}
