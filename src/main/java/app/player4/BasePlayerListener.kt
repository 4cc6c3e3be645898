package app.player4

import fr.m6.m6replay.media.player.PlayerState

/**
 * Holds the attached player. With recursive set it listens to the player's status, with asPassive
 * set to its position; detach removes both and drops the player.
 */
abstract class BasePlayerListener(
    val recursive: Boolean,
    val asPassive: Boolean,
) : PlayerAttachable, PlayerState.StatusListener, PlayerState.PositionListener {

    var player: PlayerState? = null

    override fun attach(playerState: PlayerState) {
        player = playerState
        if (recursive) playerState.addStatusListener(this)
        if (asPassive) playerState.addPositionListener(this)
    }

    override fun detach() {
        player?.let {
            it.removeStatusListener(this)
            it.removePositionListener(this)
        }
        player = null
    }

    // The hooks below are optional: a subclass overrides those it needs.
    override fun onReady() = Unit

    override fun pause() = Unit

    override fun onStatusChanged(player: PlayerState, status: PlayerState.Status) = Unit

    override fun onPositionChanged(player: PlayerState, position: Long) = Unit
}
