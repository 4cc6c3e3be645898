package player;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import app.overlay.OverlayComponent;
import app.playback.MediaPlayerController;

import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.PlayerControls;

/**
 * Overlay drawn over the player. It receives control and overlay component events. Attach a player
 * before use and call release when done.
 */
public interface PlayerOverlay extends PlayerControls.ControlsListener, OverlayComponent.Listener {
    /**
     * Get overlay view
     */
    View getView();

    /**
     * Attach MediaPlayer and MediaPlayerController
     */
    void attachPlayer(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController);

    /**
     * Called to report a change in the content's configuration.
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * Pass a key event to the View
     *
     * @return true if handled, else false
     */
    boolean onKeyEvent(KeyEvent event);

    /**
     * Release the overlay.
     */
    void release();

    /**
     * Hide controls
     */
    void hideControls();

    void onResume();

    void onPause();
}
