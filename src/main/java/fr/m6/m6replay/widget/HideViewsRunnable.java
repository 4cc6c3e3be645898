/*
 * A Runnable whose action depends on mode. Mode 0 reads target as a LegacySimpleTouchControl and
 * sets its message view and message container to GONE, skipping either one that is null, while any
 * other mode reads target as a BasePlayer and releases it.
 */
package fr.m6.m6replay.widget;

import android.view.View;

import ad.playback.BasePlayer;

public final class HideViewsRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public HideViewsRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
        		// target must match the type its mode expects, or this cast throws
        		// ClassCastException.
        		LegacySimpleTouchControl control = (LegacySimpleTouchControl) target;
                View messageView = control.messageView;
                if (messageView != null) {
                    messageView.setVisibility(View.GONE);
                }

                View messageContainer = control.messageContainer;
                if (messageContainer != null) {
                    messageContainer.setVisibility(View.GONE);
                }
            }
            break;
            default: ((BasePlayer) target).release();
        }
    }
}
