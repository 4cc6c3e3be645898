/*
 * Routes clicks to LargeEndControlView handlers in the reverse mapping: kind 0 restarts and any
 * other kind goes to the up-button handler.
 */
package app.player.listeners;

import android.view.View;

import com.obnomex.tornado.player.control.LargeEndControlView;

public final class LargeEndSwapClickListener implements View.OnClickListener {

    public final int kind;

    public final LargeEndControlView view;

    public LargeEndSwapClickListener(LargeEndControlView largeEndControlView, int kind) {
        this.kind = kind;
        this.view = largeEndControlView;
    }

    @Override
    public final void onClick(View v) {
        // The view argument is ignored; the stored control view receives the call.
        switch (this.kind) {
            case 0:
                LargeEndControlView.onRestartButtonClick(this.view);
                break;
            default:
                LargeEndControlView.onUpButtonClick(this.view);
                break;
        }
    }
}
