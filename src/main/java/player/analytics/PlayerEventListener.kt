package player.analytics

import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import fr.m6.m6replay.media.player.PlayerState

/**
 * Told of a player's status changes and of its progress (the played time in milliseconds).
 */
interface PlayerEventListener {
    fun onStatusChanged(playerState: PlayerState, status: PlayerEngineStatus)

    fun onProgress(playerState: PlayerState, playedTime: Long)
}
