package app.pictureinpicture

import android.content.Context
import android.app.RemoteAction
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import playback.buildTrackInfo
import app.playback.util.elapsedSecondsSince
import playback.isEmptyTimeRange
import app.tracking2.ContentEventListener
import app.util4.togglePlayPause

/**
 * Live content offers a play/pause control only for start-over streams. Control taps are reported
 * to the tagging plan.
 */
class LivePipController(
    broadcastReceiver: PictureInPictureBroadcastReceiver,
    private val playerControlTaggingPlan: ContentEventListener
) : BasePipController<PipContent.Live>(broadcastReceiver), LiveController {
    override fun createActions(context: Context, status: PlayerState.Status?): List<RemoteAction> {
        // A null startOver counts as false and gives no actions.
        return if (content?.startOver == true) {
            listOf(PipActions.playPauseAction(context, status))
        } else {
            listOf()
        }
    }

    private val pipListener = object : PictureInPictureBroadcastReceiver.PictureInPictureListener {
        override fun onPlay() {
            val player = player ?: return
            player.togglePlayPause()

            // The status is read after the toggle, so the event reflects the new state. PLAYING
            // reports playing, PAUSED reports pause, and other statuses report nothing.
            when (player.status) {
                PlayerState.Status.PLAYING -> {
                    val content = content ?: return
                    playerControlTaggingPlan.onContentPlayingReached(
                        content.entityType,
                        content.entityId,
                        content.analytics,
                        buildTrackInfo(player),
                        elapsedSecondsSince(
                            player,
                            content.startTimestamp,
                            content.isEmptyTimeRange()
                        ),
                        true
                    )
                }
                PlayerState.Status.PAUSED -> {
                    val content = content ?: return
                    playerControlTaggingPlan.onContentPauseReached(
                        content.entityType,
                        content.entityId,
                        content.analytics,
                        buildTrackInfo(player),
                        elapsedSecondsSince(
                            player,
                            content.startTimestamp,
                            content.isEmptyTimeRange()
                        ),
                        true
                    )
                }
                else -> {}
            }
        }

        override fun onPause() {
            val player = player ?: return
            val content = content ?: return
            // This callback reports a resume event to the tagging plan, not a pause.
            playerControlTaggingPlan.onContentResumeReached(
                content.entityType,
                content.entityId,
                content.analytics,
                buildTrackInfo(player),
                elapsedSecondsSince(
                    player,
                    content.startTimestamp,
                    content.isEmptyTimeRange()
                ),
                true
            )
        }

        override fun onSkip() {
            val player = player ?: return
            val content = content ?: return
            // This only reports a rewind event; no seek is made here.
            playerControlTaggingPlan.onContentRewindReached(
                content.entityType,
                content.entityId,
                content.analytics,
                buildTrackInfo(player),
                elapsedSecondsSince(
                    player,
                    content.startTimestamp,
                    content.isEmptyTimeRange()
                ),
                true
            )
        }

        override fun onClose(context: Context) {
            // Do nothing
        }
    }

    override fun createListener(): PictureInPictureBroadcastReceiver.PictureInPictureListener {
        return pipListener
    }

    override fun isAutoEnterEnabled(status: PlayerState.Status?): Boolean {
        // Auto-enter applies only while playing and when the content allows it. A null flag or
        // missing content disables it.
        return content?.pictureInPictureEnabledOnContent == true && status == PlayerState.Status.PLAYING
    }
}
