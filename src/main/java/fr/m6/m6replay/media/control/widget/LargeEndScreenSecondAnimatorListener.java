/*
 * Handles the large end screen's fade-out animator and forwards to a caller-supplied
 * EndScreenListener. Start is always passed on, end only if no cancel occurred. A cancel clears
 * fadeOutAnimator and resets the views, and the title scrollbar stays disabled while the animation
 * runs.
 */
package fr.m6.m6replay.media.control.widget;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

public final class LargeEndScreenSecondAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final LargeEndScreenView screen;
    public final EndScreen.EndScreenListener listener;

    public LargeEndScreenSecondAnimatorListener(LargeEndScreenView screen, EndScreen.EndScreenListener listener) {
        this.screen = screen;
        this.listener = listener;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after a cancel too; this flag is what keeps onEnd from
        // being forwarded then.
        cancelled = true;
        screen.fadeOutAnimator = null;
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
        screen.titleContainer.setVerticalScrollBarEnabled(false);
        screen.titleContainer.invalidate();
        if (listener != null) {
            listener.onStart();
        }
    }
}
