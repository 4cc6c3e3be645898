package com.obnomex.player.reporter

import javax.inject.Inject
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.reporter.gemius.PlayerStatusConverter
import fr.m6.m6replay.plugin.gemius.sdk.api.player.PlayerEventType

/**
 * Maps a player status to the Gemius event it reports.
 */
class DefaultPlayerStatusConverter @Inject constructor() : PlayerStatusConverter {

    /**
     * Statuses without a Gemius event (preparing, ready, buffering or seek end, error) give null.
     */
    override fun convertToEventType(status: PlayerState.Status): PlayerEventType? = when (status) {
        PlayerState.Status.PLAYING -> PlayerEventType.PLAY
        PlayerState.Status.PAUSED -> PlayerEventType.PAUSE
        PlayerState.Status.STOPPED -> PlayerEventType.STOP
        PlayerState.Status.BUFFERING_START -> PlayerEventType.BUFFER
        PlayerState.Status.SEEK_START -> PlayerEventType.SEEK
        PlayerState.Status.COMPLETED -> PlayerEventType.COMPLETE
        else -> null
    }
}
