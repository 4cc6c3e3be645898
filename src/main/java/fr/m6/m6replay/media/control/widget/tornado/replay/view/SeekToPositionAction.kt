package fr.m6.m6replay.media.control.widget.tornado.replay.view

import util.PlayerUtils

import replay.ReplayState

class SeekToPositionAction(
    private val replayState: ReplayState,
    private val control: TornadoTouchReplayControl,
    private val position: Long
) : () -> Unit {

    override fun invoke() {
        // Tracking needs a media unit, but the seek runs without one. With no player the seek does
        // nothing.
        replayState.mediaUnit?.let { mediaUnit ->
            // A seek before the current position is tracked as a backward seek, else as a forward one.
            if (position < (control.player?.currentPosition ?: 0L)) {
                control.tracker.reportPlayerReplayBackwardSeekEvent(mediaUnit, PlayerUtils.from(control.player))
            } else {
                control.tracker.reportPlayerReplayForwardSeekEvent(mediaUnit, PlayerUtils.from(control.player))
            }
        }
        control.player?.seekTo(position)
    }
}
