/*
 * A player control that tracks the current player on top of the bound item, listening to its
 * status and position. Playing cancels a scheduled hide, pausing shows the controls, and a seek
 * end replays the position; detaching unregisters both listeners and drops the player.
 */
package fr.m6.m6replay.widget

import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.player.PlayerState
import player.PlayerHost

abstract class PlayerBoundWidget : ItemBoundWidget(), PlayerHost, PlayerState.StatusListener, PlayerState.PositionListener {

    var player: Player2<*>? = null
        private set

    override fun onPlayerChanged(player: Player2<*>) {
        this.player = player
        player.addStatusListener(this)
        // Replays the current status and position right away so the widget matches a player that
        // is already running.
        onStatusChanged(player, player.status)
        player.addPositionListener(this)
        onPositionChanged(player, player.currentPosition)
    }

    /**
     * With no player this reads as STOPPED.
     */
    val playbackStatus: PlayerState.Status
        get() = player?.let { it.status }
                ?: PlayerState.Status.STOPPED

    open fun pausePlayer() {
        player?.let {
            cancelScheduledHide()
            it.pause()
        }
    }

    open fun startPlayer() {
        player?.let {
            cancelScheduledHide()
            it.play()
        }
    }

    /**
     * super clears the item and calls clearState before the listeners are removed here.
     */
    override fun onDetach() {
        super.onDetach()
        player?.let {
            it.removeStatusListener(this)
            it.removePositionListener(this)
        }
        player = null
    }

    override fun onResume() {
        if (playbackStatus == PlayerState.Status.PAUSED) {
            show(false)
        }
    }

    override fun onStatusChanged(playerState: PlayerState, status: PlayerState.Status) {
        when (status) {
            PlayerState.Status.PLAYING -> cancelScheduledHide()
            PlayerState.Status.PAUSED -> show(true)
            PlayerState.Status.SEEK_END -> onPositionChanged(playerState, playerState.currentPosition)
            else -> {}
        }
    }

    override fun onPositionChanged(playerState: PlayerState, position: Long) {}

}
