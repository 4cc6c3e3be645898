/*
 * Passes a control action to a live control. Either callback first stores it as the control's cast
 * message; a resume request then performs it at once only when the control reports an active cast,
 * and a cast-connecting event shows the connecting state and leaves the action stored.
 */
package ui.media.control;

import control.ControlAction;
import controls.ControlStateListener;
import fr.m6.m6replay.media.control.widget.LegacyTouchLiveControl;

/**
 * Hands the given control action to a {@link LegacyTouchLiveControl}.
 *
 */
public final class LiveControlStateListener implements ControlStateListener {

    public final LegacyTouchLiveControl control;
    public final ControlAction callbacks;

    public LiveControlStateListener(LegacyTouchLiveControl control, ControlAction callbacks) {
        this.control = control;
        this.callbacks = callbacks;
    }

    @Override
    public final void onResumeRequested() {
        LegacyTouchLiveControl control = this.control;
        // Stored before the check, so a resume that does not perform it at once still leaves the
        // action on the control.
        control.castMessage = this.callbacks;
        if (control.isCastActive()) {
            control.castMessage.perform();
        }
    }

    @Override
    public final void onCastConnecting() {
        LegacyTouchLiveControl control = this.control;
        control.castMessage = this.callbacks;
        control.showCastConnecting();
    }
}
