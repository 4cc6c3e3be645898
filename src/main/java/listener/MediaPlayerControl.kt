package listener

import fr.m6.m6replay.media.player.Player2
import player.PlayerComponent

/**
 * What a player component may ask of the player: its current player, the player component of a
 * class, pausing and resetting playback.
 */
interface MediaPlayerControl {
    fun getCurrentPlayer(): Player2<*>?

    fun getQueueItem(itemClass: Class<*>): PlayerComponent<*>?

    fun pause()

    fun reset()
}
