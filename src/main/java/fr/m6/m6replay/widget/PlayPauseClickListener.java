/*
 * Click handler for play and pause whose behaviour is picked by mode. Mode 0 toggles between
 * playing and paused from the player's status, and any other mode always prepares the controls and
 * starts playback.
 */
package fr.m6.m6replay.widget;

import android.view.HapticFeedbackConstants;
import android.view.View;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final int mode;
    public final LegacySimpleTouchControl control;

    public PlayPauseClickListener(LegacySimpleTouchControl control, int mode) {
        this.mode = mode;
        this.control = control;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                LegacySimpleTouchControl c = control;
                // With no player, mode 0 ignores the click and gives no haptic feedback.
                if (c.getPlayer() != null) {
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, 0);
                    // Only PAUSED and PLAYING act; any other status leaves playback as it is,
                    // though the haptic pulse has already fired.
                    switch(c.getPlayer().getStatus()) {
                        case PAUSED: {
                            // onPrepareControls runs before startPlayer in both paths that start
                            // playback.
                            c.onPrepareControls();
                            c.startPlayer();
                        }
                        break;
                        case PLAYING: {
                            c.pausePlayer();
                        }
                        break;
                        default:
                            break;
                    }
                }
            }
            break;
            default: {
                LegacySimpleTouchControl c = control;
                c.onPrepareControls();
                c.startPlayer();
            }
        }
    }
}
