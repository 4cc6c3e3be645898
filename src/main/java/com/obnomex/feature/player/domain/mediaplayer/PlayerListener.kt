package com.obnomex.feature.player.domain.mediaplayer

import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import fr.m6.m6replay.media.player.PlayerState
import player.analytics.PlayerEventListener

/**
 * Hands a player's status and position changes on to a PlayerEventListener: each status under the
 * engine status of the same name (the start of buffering as BUFFERING), each position as progress.
 */
class PlayerListener(private val listener: PlayerEventListener) :
    PlayerState.StatusListener,
    PlayerState.PositionListener {

    override fun onStatusChanged(player: PlayerState, status: PlayerState.Status) {
        val engineStatus = when (status) {
            PlayerState.Status.BUFFERING_START -> PlayerEngineStatus.BUFFERING
            else -> PlayerEngineStatus.valueOf(status.name)
        }
        listener.onStatusChanged(player, engineStatus)
    }

    override fun onPositionChanged(player: PlayerState, position: Long) {
        listener.onProgress(player, position)
    }
}
