package app.player4

import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import fr.m6.m6replay.media.player.PlayerState

/**
 * Reporter of a replay layout video item: once its playback has started, the layouts showing the
 * user's progress are out of date, so leaving the player reports the layout as invalidated.
 */
class ReplayLayoutReporter(
    private val layoutInvalidationTimeReporter: LayoutInvalidationTimeReporter,
) : BasePlayerListener(true, false) {

    private var hasPlayed = false

    override fun onStatusChanged(player: PlayerState, status: PlayerState.Status) {
        if (status == PlayerState.Status.PLAYING) {
            hasPlayed = true
        }
    }

    override fun detach() {
        super.detach()
        if (hasPlayed) {
            hasPlayed = false
            layoutInvalidationTimeReporter.reportLayoutInvalidated()
        }
    }
}
