/*
 * Base PlayerHost that stores what the host passes in. attach stores the media player and
 * controller, onPlayerChanged stores the current player and detach clears it, and
 * setContentListener stores the listener. Every other callback does nothing. Subclasses can
 * override only detach, setContentListener, updateUi, reset and onPlayerChanged; the rest are
 * final.
 */
package app.player2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;

import tracking.ContentListener;
import app.playback.MediaPlayerController;

import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.player.Player2;

import player.PlayerHost;

public abstract class AbstractMediaPlayerController implements PlayerHost {
    public MediaPlayerController mPlayerHost;
    public ContentListener mPlaylistListener;
    public MediaPlayer mediaPlayer;
    public Player2<?> player;

    @Override // player.PlayerHost
    public void detach() {
        this.player = null;
    }

    @Override // player.PlayerHost
    public final void onFullscreenChanged(boolean fullscreen) {
    }

    @Override // player.PlayerHost
    public final void onResume() {
    }

    @Override // player.PlayerHost
    public void setContentListener(ContentListener contentListener) {
        this.mPlaylistListener = contentListener;
    }

    @Override // player.PlayerHost
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        // Always returns false, so key events are never consumed here.
        return false;
    }

    @Override // player.PlayerHost
    public void updateUi() {
    }

    @Override // player.PlayerHost
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override // player.PlayerHost
    public void reset() {
    }

    @Override // player.PlayerHost
    public void onPlayerChanged(Player2<?> player) {
        this.player = player;
    }

    @Override // player.PlayerHost
    public final void onLayout(int left, int top, int right, int bottom) {
    }

    @Override // player.PlayerHost
    public final void attach(MediaPlayer mediaPlayer, MediaPlayerController playerHost) {
        this.mediaPlayer = mediaPlayer;
        this.mPlayerHost = playerHost;
    }

    @Override // player.PlayerHost
    public final void onPause() {
    }

    /**
     * Returns null until attach has set the controller. The controller must be a MediaFragment, or
     * the cast throws ClassCastException.
     */
    public final Context getContext() {
        MediaPlayerController playerHost = this.mPlayerHost;
        if (playerHost != null) {
            return ((MediaFragment) playerHost).context;
        }
        return null;
    }
}
