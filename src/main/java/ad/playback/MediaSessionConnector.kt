/*
 * Binds one player at a time to an optional MediaSessionCompat. attach gives the session a
 * callback and listens to the player's status. Each status change, attach or change of supported
 * actions rebuilds the session's playback state from the player's status, position and speed.
 * detach removes the listener and the callback.
 */
package ad.playback

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.player.PlayerState

/**
 * Connects a player to the media session of the screen: the session's commands go to the given
 * callback, and the session's playback state follows the player's status and position.
 */
class MediaSessionConnector {
    var mediaSession: MediaSessionCompat? = null
        private set

    val metadataBuilder = MediaMetadataCompat.Builder()

    private var player: Player2<*>? = null
    private var supportedActions = 0L

    private val statusListener = PlayerState.StatusListener { _, _ -> updatePlaybackState() }

    fun attach(player: Player2<*>, mediaSession: MediaSessionCompat?, callback: MediaSessionCompat.Callback?) {
        // Detaching first removes the previous player's listener and the old session's callback,
        // so two players never update the same state.
        detach()
        this.player = player
        this.mediaSession = mediaSession
        mediaSession?.setCallback(callback)
        player.addStatusListener(statusListener)
        updatePlaybackState()
    }

    fun detach() {
        player?.removeStatusListener(statusListener)
        mediaSession?.setCallback(null)
        player = null
        mediaSession = null
    }

    /**
     * Before attach the actions are only stored, and the next attach applies them.
     */
    fun setSupportedActions(actions: Long) {
        supportedActions = actions
        updatePlaybackState()
    }

    private fun updatePlaybackState() {
        // Nothing is published unless both a session and a player are held.
        val session = mediaSession ?: return
        val player = player ?: return
        // Any status not listed here maps to STATE_NONE.
        val state = when (player.status) {
            PlayerState.Status.PLAYING -> PlaybackStateCompat.STATE_PLAYING
            PlayerState.Status.PAUSED -> PlaybackStateCompat.STATE_PAUSED
            PlayerState.Status.BUFFERING_START -> PlaybackStateCompat.STATE_BUFFERING
            PlayerState.Status.STOPPED, PlayerState.Status.COMPLETED -> PlaybackStateCompat.STATE_STOPPED
            PlayerState.Status.ERROR -> PlaybackStateCompat.STATE_ERROR
            else -> PlaybackStateCompat.STATE_NONE
        }
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(supportedActions)
                .setState(state, player.currentPosition, player.playbackSpeed)
                .build()
        )
    }
}
