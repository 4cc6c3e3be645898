/*
 * Reports player start for an entity, with a fixed video item's analytics, each time a player
 * attaches; the analytics are null when the item has no action.
 */
package player.tagging

import com.obnomex.component.layout.model.VideoItem
import fr.m6.m6replay.media.player.PlayerState
import app.player4.BasePlayerListener
import app.tracking2.PlayerErrorListener

class VideoItemViewTagger(
    private val playerTaggingPlan: PlayerErrorListener,
    private val entityType: String,
    private val entityId: String,
    private val videoItem: VideoItem,
) : BasePlayerListener(true, false) {

    override fun attach(playerState: PlayerState) {
        super.attach(playerState)
        playerTaggingPlan.onPlayerStart(entityType, entityId, videoItem.action?.analytics)
    }
}
