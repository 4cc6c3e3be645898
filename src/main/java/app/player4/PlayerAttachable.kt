package app.player4

import fr.m6.m6replay.media.player.PlayerState

/**
 * A plugin that a player attaches when it starts and detaches when it stops.
 */
interface PlayerAttachable {
    fun attach(playerState: PlayerState)

    fun detach()

    fun onReady()

    fun pause()
}
