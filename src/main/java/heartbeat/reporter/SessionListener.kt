package heartbeat.reporter

import fr.m6.m6replay.media.player.MediaPlayerError

/**
 * The listener interface for receiving signal about a video tracking session.
 */
interface SessionListener {
    /**
     * Called when an error has occurred while trying to play a stream.
     *
     * @param error which occurred during playback.
     */
    fun onPlaybackError(error: MediaPlayerError.ConcurrencyError)
}
