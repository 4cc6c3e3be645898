/*
 * Player control that reports ad clicks to one registered listener.
 */
package fr.m6.m6replay.media.control;

public interface AdControl extends PlayerControl {
    void setListener(AdControl.Listener listener);

    interface Listener {
        void onAdClicked();
    }
}
