/*
 * Skips the player back by 15000 ms, clamped at 0, after tracking a backward click when a media
 * unit exists. For example, position 10000 seeks to max(-5000, 0) = 0. Without a player, nothing
 * happens.
 */
package fr.m6.m6replay.media.control.widget.tornado.replay.view

import kotlin.math.max

import util.PlayerUtils

import replay.ReplayState

class RewindAction(
    private val control: TornadoTouchReplayControl,
    private val replayState: ReplayState
) : () -> Unit {

    override fun invoke() {
        control.player?.apply {
            // TODO Hardcoded values
            replayState.mediaUnit?.let { mediaUnit ->
                control.tracker.reportPlayerReplayBackwardClick(mediaUnit, PlayerUtils.from(this))
            }
            seekTo(
                max(
                    currentPosition - 15000L,
                    0L
                )
            )
        }
    }
}
