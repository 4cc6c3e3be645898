/*
 * When the end-screen countdown finishes, marks the control's current queue entry as looping and
 * then plays the next media.
 */
package ui.media.control;

import app.player2.ClipControlCallback;
import ad.playback.PlayableQueueEntry;
import fr.m6.m6replay.media.control.widget.EndScreen;
import fr.m6.m6replay.media.control.widget.LegacyTouchClipControl;

/**
 * Forward {@link EndScreen.CountdownListener} to play the next clip.
 *
 */
public final class LegacyTouchClipListener implements EndScreen.CountdownListener, ClipControlCallback {
    public final LegacyTouchClipControl control;

    public LegacyTouchClipListener(LegacyTouchClipControl control) {
        this.control = control;
    }

    @Override
    public final void onCountdownFinished() {
        LegacyTouchClipControl control = this.control;
        PlayableQueueEntry playableQueueEntry = control.getItem();
        // Without a current item the looping flag is skipped, but the next media still plays.
        if (playableQueueEntry != null) {
            playableQueueEntry.setLooping(true);
        }
        control.playNextMedia();
    }
}
