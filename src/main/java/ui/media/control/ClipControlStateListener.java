/*
 * Passes a control action to a clip control. Either callback first stores it as the control's
 * pending session; a resume request then runs it at once only when the control reports being
 * paused while casting, and a cast-connecting event shows the connecting state and leaves the
 * action stored.
 */
package ui.media.control;

import control.ControlAction;
import controls.ControlStateListener;
import fr.m6.m6replay.media.control.widget.LegacyTouchClipControl;

/**
 * Hands the given control action to a {@link LegacyTouchClipControl}.
 *
 */
public final class ClipControlStateListener implements ControlStateListener {

    public final LegacyTouchClipControl control;
    public final ControlAction callbacks;

    public ClipControlStateListener(LegacyTouchClipControl control, ControlAction callbacks) {
        this.control = control;
        this.callbacks = callbacks;
    }

    @Override
    public final void onResumeRequested() {
        LegacyTouchClipControl control = this.control;
        // Stored before the check, so a resume that does not run it at once still leaves the
        // action on the control.
        control.pendingSession = this.callbacks;
        if (control.isPausedAndCasting()) {
            control.pendingSession.execute();
        }
    }

    @Override
    public final void onCastConnecting() {
        LegacyTouchClipControl control = this.control;
        control.pendingSession = this.callbacks;
        control.showCastConnecting();
    }
}
