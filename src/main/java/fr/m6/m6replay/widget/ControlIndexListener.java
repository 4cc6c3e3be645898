/*
 * Passes each cast state change unchanged to the control's showMessage.
 */
package fr.m6.m6replay.widget;

import app.cast.CastStateCallback;

public final class ControlIndexListener implements CastStateCallback {
    public final LegacySimpleTouchControl control;

    public ControlIndexListener(LegacySimpleTouchControl control) {
        this.control = control;
    }

    @Override
    public final void onCastStateChanged(int state) {
        control.showMessage(state);
    }
}
