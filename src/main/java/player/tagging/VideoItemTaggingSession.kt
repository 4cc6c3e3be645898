/*
 * Reports player start for an entity, with the current video item's analytics, on each attach, and
 * reports every item update. The stored item is replaced before the update is reported, so later
 * attaches use the newest analytics.
 */
package player.tagging

import com.obnomex.component.layout.model.VideoItem
import fr.m6.m6replay.media.player.PlayerState
import app.player4.BasePlayerListener
import app.player4.VideoItemListener
import app.tracking2.PlayerErrorListener

class VideoItemTaggingSession(
    private val playerTaggingPlan: PlayerErrorListener,
    private val entityType: String,
    private val entityId: String,
    private var videoItem: VideoItem,
) : BasePlayerListener(true, false), VideoItemListener {

    override fun attach(playerState: PlayerState) {
        super.attach(playerState)
        playerTaggingPlan.onPlayerStart(entityType, entityId, videoItem.action?.analytics)
    }

    override fun updateVideoItem(videoItem: VideoItem) {
        this.videoItem = videoItem
        playerTaggingPlan.onVideoItemUpdate(entityType, entityId, videoItem.action?.analytics)
    }
}
