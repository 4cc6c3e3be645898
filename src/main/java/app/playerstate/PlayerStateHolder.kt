/*
 * Wraps a single player state in a holder whose reference cannot be reassigned.
 */
package app.playerstate

import fr.m6.m6replay.media.player.PlayerState

class PlayerStateHolder(val playerState: PlayerState)
