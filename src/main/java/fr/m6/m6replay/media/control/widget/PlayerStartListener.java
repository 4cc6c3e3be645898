/*
 * Handles end-screen clicks for LegacyTouchClipControl: a play click starts the control's current
 * queue item again and does nothing when no item is bound.
 */
package fr.m6.m6replay.media.control.widget;

import ad.playback.PlayableQueueEntry;

public final class PlayerStartListener implements EndScreen.ClicksListener {
    public final LegacyTouchClipControl control;

    public final void onPlayClicked() {
        PlayableQueueEntry item = control.getItem();
        if (item != null) {
            item.start();
        }
    }

    public PlayerStartListener(LegacyTouchClipControl control) {
        this.control = control;
    }
}
