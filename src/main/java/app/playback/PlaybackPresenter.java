package app.playback;

import fr.m6.m6replay.media.MediaPlayer;

/**
 * The part of a media player that its hosts and queue items watch: its status listeners and
 * whether it is running.
 */
public interface PlaybackPresenter {

    /**
     * Stops sending status changes to a listener given to MediaPlayer.addStatusListener.
     */
    void removeStatusListener(MediaPlayer.StatusListener listener);

    /**
     * False while the player is stopped.
     */
    boolean isActive();
}
