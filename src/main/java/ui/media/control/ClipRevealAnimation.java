/*
 * Drives the end screen's countdown drawable as an animation step, moving its progress linearly
 * from the given start value to 1 as interpolated time goes from 0 to 1.
 */
package ui.media.control;

import android.view.animation.Transformation;

import animation.CancellableJob;
import app.ui.drawable.ProgressArcDrawable;
import fr.m6.m6replay.media.control.widget.BaseEndScreenView;

/**
 * Animates the countdown drawable's progress from the given start value up to 1.
 */
public final class ClipRevealAnimation extends CancellableJob {
    public final BaseEndScreenView control;
    public final float targetAlpha;

    public ClipRevealAnimation(BaseEndScreenView control, float targetAlpha) {
        this.control = control;
        this.targetAlpha = targetAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        ProgressArcDrawable drawable = this.control.countdownDrawable;
        float alpha = this.targetAlpha;
        // With a start of 0.25 and interpolated time 0.5, progress is 0.25 + 0.75 × 0.5 = 0.625.
        drawable.setProgress(alpha + ((1f - alpha) * interpolatedTime));
    }
}
