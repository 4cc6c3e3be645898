package playerevents

import fr.m6.m6replay.media.player.Player2

/**
 * A player plugin that holds the listeners to its player's events.
 */
interface PlayerEventPlugin : Player2.PlayerPlugin {
    val listeners: MutableList<Listener>

    interface Listener
}
