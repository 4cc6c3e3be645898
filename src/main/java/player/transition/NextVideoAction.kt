/*
 * Shows the end control for the next content's target, without animation and without forcing. It
 * then reports the next-content request to the tagging plan with the entity, analytics, track info
 * and playback position in seconds. The report is skipped when there is no current content or
 * entity.
 */
package player.transition

import app.control.NextVideoControlContent
import app.playback.util.getPlayerTrackInfo
import app.playback.util.getCurrentPositionSeconds
import fr.m6.m6replay.media.control.widget.tornado.replay.view.TornadoTouchReplayControl as TouchReplayControl

class NextVideoAction(
    private val control: TouchReplayControl,
    private val content: NextVideoControlContent
) : () -> Unit {
    override fun invoke() {
        val target = content.target
        control.showEndControl(target, false, false)
        control.currentContent?.let {
            val entity = it.entity
            if (entity != null) {
                control.controlTaggingPlan.onContentNextRequested(
                    entity.type,
                    entity.id,
                    it.analytics,
                    getPlayerTrackInfo(control.player),
                    control.player.getCurrentPositionSeconds()
                )
            }
        }
    }
}
