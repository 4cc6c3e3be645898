package fr.m6.m6replay.media.player;

import android.view.View;

import app.resource.MediaSourceItem;

/**
 * Control side of a player. BasePlayer uses getView to keep the screen on during playback.
 */
public interface PlaybackControls<ResourceType extends MediaSourceItem> {
    void seekTo(long time);
    void play();
    void pause();
    void stop();
    void reset();
    void release();

    void setResource(ResourceType item);

    void prepare();

    interface ControlsPlugin extends Player2.PlayerPlugin { }

    ControlsPlugin getControlsPlugin();

    ResourceType getResource();

    void setPlaybackSpeed(float playbackSpeed);

    View getView();
}
