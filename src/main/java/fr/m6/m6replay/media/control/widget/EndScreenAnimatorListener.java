/*
 * Adapts an Animator's lifecycle to an EndScreenListener. Start is always forwarded, but end only
 * when no cancel has happened since the last start. Android calls onAnimationEnd after
 * onAnimationCancel, and this flag keeps onEnd from firing in that case.
 */
package fr.m6.m6replay.media.control.widget;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

public final class EndScreenAnimatorListener extends AnimatorListenerAdapter {
    public final EndScreen.EndScreenListener listener;
    public boolean cancelled;

    public EndScreenAnimatorListener(EndScreen.EndScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        EndScreen.EndScreenListener listener = this.listener;
        if (listener != null && !cancelled) {
            listener.onEnd();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The flag is cleared on every start, so one instance can serve repeated runs.
        cancelled = false;
        EndScreen.EndScreenListener listener = this.listener;
        if (listener != null) {
            listener.onStart();
        }
    }
}
