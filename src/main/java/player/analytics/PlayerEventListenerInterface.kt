package player.analytics

import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import fr.m6.m6replay.media.player.PlayerState

/**
 * The player.analytics.PlayerEventListener that the mini-player's PlaybackManager and the touch replay control implement.
 * PlayerEventListener.kt beside it holds another class of that name (an ExoPlayer AnalyticsListener that nothing creates),
 * which is not compiled.
 *
 * Told of a player's status changes and of its progress (the played time in milliseconds).
 */
interface PlayerEventListener {
    fun onStatusChanged(playerState: PlayerState, status: PlayerEngineStatus)

    fun onProgress(playerState: PlayerState, playedTime: Long)
}
