/*
 * Links a countdown animation to its end screen. When the animation ends, it clears the screen's
 * countdownAnimation and, unless the animation was cancelled, tells the countdown listener that
 * the countdown finished.
 */
package fr.m6.m6replay.media.control.widget;

import android.view.animation.Animation;

import animation.CancellableJob;
import fr.m6.m6replay.animation.SimpleAnimationListener;
import ui.media.control.LegacyTouchClipListener;

public final class CountdownAnimationListener extends SimpleAnimationListener {
    public final BaseEndScreenView endScreen;

    public CountdownAnimationListener(BaseEndScreenView endScreen) {
        this.endScreen = endScreen;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        endScreen.countdownAnimation = null;
        // The cast assumes the animation is a CancellableJob, as the ClipRevealAnimation from
        // startCountdown is.
        if (endScreen.countdownListener != null && !((CancellableJob) animation).isCancelled()) {
            ((LegacyTouchClipListener)endScreen.countdownListener).onCountdownFinished();
        }
    }
}
