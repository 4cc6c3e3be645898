/*
 * Skips the player forward by 15000 ms, capped at the duration, after tracking a forward click
 * when a media unit exists. For example, position 590000 and duration 600000 seek to 600000.
 * Without a player, nothing happens.
 */
package fr.m6.m6replay.media.control.widget.tornado.replay.view

import kotlin.math.min

import util.PlayerUtils

import replay.ReplayState

class FastForwardAction(
    private val control: TornadoTouchReplayControl,
    private val replayState: ReplayState
) : () -> Unit {

    override fun invoke() {
        control.player?.apply {
            // TODO Hardcoded values
            replayState.mediaUnit?.let { mediaUnit ->
                control.tracker.reportPlayerReplayForwardClick(mediaUnit, PlayerUtils.from(this))
            }
            seekTo(
                min(
                    currentPosition + 15000L,
                    duration
                )
            )
        }
    }
}
