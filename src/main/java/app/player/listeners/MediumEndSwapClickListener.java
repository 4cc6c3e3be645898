/*
 * Routes clicks to MediumEndControlView handlers in the reverse of MediumEndClickListener's
 * mapping: kind 0 restarts and any other kind goes to the up-button handler.
 */
package app.player.listeners;

import android.view.View;

import com.obnomex.tornado.player.control.MediumEndControlView;

public final class MediumEndSwapClickListener implements View.OnClickListener {

    public final int kind;

    public final MediumEndControlView view;

    public MediumEndSwapClickListener(MediumEndControlView mediumEndControlView, int kind) {
        this.kind = kind;
        this.view = mediumEndControlView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The view argument is ignored; the stored control view receives the call.
        switch (this.kind) {
            case 0:
                MediumEndControlView.onRestartButtonClick(this.view);
                break;
            default:
                MediumEndControlView.onUpButtonClick(this.view);
                break;
        }
    }
}
