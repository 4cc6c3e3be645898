/*
 * Base for control delegates. It stores the media player and controller passed to init, and the
 * queue item and player bound between attach and detach. The remaining Control callbacks do
 * nothing unless a subclass overrides them.
 */
package fr.m6.m6replay.media.control.widget.delegate;

import android.content.Context;
import android.content.res.Configuration;

import fr.m6.m6replay.media.MediaPlayer;
import app.playback.MediaPlayerController;
import fr.m6.m6replay.media.control.Control;
import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.media.queue.item.QueueItem;

public abstract class AbstractControlDelegate implements Control {
    private MediaPlayerController mMediaPlayerController;
    private MediaPlayer mMediaPlayer;
    private QueueItem mQueueItem;
    private Player2 mPlayer;

    public Player2 getAttachedPlayer() {
        return mPlayer;
    }

    protected MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    protected MediaPlayerController getMediaPlayerController() {
        return mMediaPlayerController;
    }

    protected Context getContext() {
        MediaPlayerController mediaPlayerController = getMediaPlayerController();
        // Returns null before init, or when init was given no controller.
        return mediaPlayerController != null ? mediaPlayerController.getContext() : null;
    }

    @Override
    public void init(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController) {
        mMediaPlayer = mediaPlayer;
        mMediaPlayerController = mediaPlayerController;
    }

    public void attach(QueueItem queueItem, Player2 player) {
        mQueueItem = queueItem;
        mPlayer = player;
    }

    @Override
    public void setup() {
    }

    /**
     * Clears the attached item and player, so getAttachedPlayer returns null until the next
     * attach. The media player and controller from init are kept.
     */
    public void detach() {
        mQueueItem = null;
        mPlayer = null;
    }

    @Override
    public void reset() {

    }

    @Override
    public void onFullScreenModeChanged(boolean fullScreen) {

    }

    @Override
    public void onLocationOnScreenChanged(int x, int y, int width, int height) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
}
