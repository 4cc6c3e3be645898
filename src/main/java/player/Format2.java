package player;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import app.playback.MediaPlayerController;

import fr.m6.m6replay.media.MediaPlayer;

import tracking.ContentListener;

/**
 * Callbacks a player host gets from the player screen: attach/detach, lifecycle, layout, keys
 * and configuration. The host callbacks do nothing unless the host overrides them.
 */
public interface Format2 {
    View getView();

    void onResume();

    void onPause();

    boolean onKeyEvent(KeyEvent keyEvent);

    void onConfigurationChanged(Configuration configuration);

    void onLayout(int left, int top, int right, int bottom);

    default void attach(MediaPlayer mediaPlayer, MediaPlayerController playerHost) {
    }

    default void detach() {
    }

    default void onFullscreenChanged(boolean fullscreen) {
    }

    default void setContentListener(ContentListener contentListener) {
    }

    default void updateUi() {
    }

    default void reset() {
    }
}
