/*
 * Routes clicks to MediumEndControlView's static handlers: kind 0 goes to the up-button handler
 * and any other kind to the restart handler.
 */
package app.player.listeners;

import android.view.View;

import com.obnomex.tornado.player.control.MediumEndControlView;

public final class MediumEndClickListener implements View.OnClickListener {

    public final int kind;

    public final MediumEndControlView view;

    public MediumEndClickListener(MediumEndControlView mediumEndControlView, int kind) {
        this.kind = kind;
        this.view = mediumEndControlView;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is ignored; only the stored control view is passed on.
        switch (this.kind) {
            case 0:
                MediumEndControlView.onUpButtonClick(this.view);
                break;
            default:
                MediumEndControlView.onRestartButtonClick(this.view);
                break;
        }
    }
}
