/*
 * Routes clicks to LargeEndControlView's static handlers: kind 0 goes to the up-button handler and
 * any other kind to the restart handler.
 */
package app.player.listeners;

import android.view.View;

import com.obnomex.tornado.player.control.LargeEndControlView;

public final class LargeEndClickListener implements View.OnClickListener {

    public final int kind;

    public final LargeEndControlView view;

    public LargeEndClickListener(LargeEndControlView largeEndControlView, int kind) {
        this.kind = kind;
        this.view = largeEndControlView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The clicked view is ignored; only the stored control view is passed on.
        switch (this.kind) {
            case 0:
                LargeEndControlView.onUpButtonClick(this.view);
                break;
            default:
                LargeEndControlView.onRestartButtonClick(this.view);
                break;
        }
    }
}
