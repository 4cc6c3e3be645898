package fr.m6.m6replay.widget;

import app.cast.CastStateCallback;

/**
 * Registered in the CastController's listeners by a touch control: the cast error that the
 * controller reports (a string resource, e.g. when the content can't be cast) is shown in the
 * control's message view.
 */
public final class CastErrorListener implements CastStateCallback {
    public final LegacySimpleTouchControl control;

    public CastErrorListener(LegacySimpleTouchControl control) {
        this.control = control;
    }

    @Override
    public void onCastStateChanged(int messageRes) {
        control.showMessage(messageRes);
    }
}
