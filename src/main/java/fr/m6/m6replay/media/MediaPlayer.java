/*
 * Defines the contract of a player that loads, plays, seeks, stops and releases a MediaItem. It
 * merges PlayerControls and PlaybackPresenter with access to the side view presenter, media
 * session and player capabilities. Status is the reported playback state, and listeners registered
 * through addStatusListener receive each change.
 */
package fr.m6.m6replay.media;

import android.support.v4.media.session.MediaSessionCompat;

import app.animation2.AnimationController;

import capabilities.PlayerCapabilities;

import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import fr.m6.m6replay.media.item.MediaItem;

import app.playback.PlaybackPresenter;

/**
 * Classes implementing this interface are able to handle playback of media items.
 */
public interface MediaPlayer extends PlayerControls, PlaybackPresenter {

    /**
     * No order between these states is enforced here; which transitions happen is up to
     * implementations.
     */
    enum Status {
        EMPTY,
        STOPPED,
        LOADING,
        // Paused
        PAUSED,
        // Playing
        PLAYING,
        // Media playback completed
        COMPLETED,
        ;
    }

    interface StatusListener {
        void onStatusChanged(Status status);
    }

    SideViewPresenter getSideView();

    MediaSessionCompat getMediaSession();

    PlayerCapabilities getPlayerCapabilities();

    AnimationController getAnalytics();

    Status getStatus();

    MediaItem getCurrentItem();

    void addStatusListener(StatusListener listener);

    void load(MediaItem item);

    void play();

    void stop();

    int getPosition();

    void seekTo(int position);

    void release();

    void toggleFullScreen();
}
