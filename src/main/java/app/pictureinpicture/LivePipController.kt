/*
 * Drives picture-in-picture for live content: it shows a play/pause action when start-over is on
 * and reports analytics events for controls that arrive from the broadcast receiver. The base
 * class sets player and content in attach and installs pipListener as the receiver's listener.
 * Each callback then reads those fields and reports to playerControlTaggingPlan, with elapsed time
 * measured from the content's start timestamp.
 */
package app.pictureinpicture

import android.content.Context
import android.app.RemoteAction
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import app.playback.util.getPlayerTrackInfo
import app.playback.util.elapsedSecondsSince
import app.tracking2.ContentEventListener
import app.util4.togglePlayPause

class LivePipController(
    broadcastReceiver: PictureInPictureBroadcastReceiver,
    private val playerControlTaggingPlan: ContentEventListener
) : BasePipController<PipContent.Live>(broadcastReceiver), LiveController {
    /**
     * With startOver false or null the list is empty, which removes every action from the window.
     */
    override fun createActions(context: Context, status: PlayerState.Status?): List<RemoteAction> {
        return if (content?.startOver == true) {
            listOf(PipActions.playPauseAction(context, status))
        } else {
            listOf()
        }
    }

    /**
     * One instance serves the controller's whole lifetime; it reads player and content when a
     * control arrives, so it follows the latest attach and does nothing once reset has cleared the
     * player.
     */
    private val pipListener = object : PictureInPictureBroadcastReceiver.PictureInPictureListener {
        override fun onPlay() {
            val player = player ?: return
            player.togglePlayPause()

            // The status is read after the toggle, so PLAYING means playback just resumed and
            // PAUSED means it just paused; other statuses report nothing.
            when (player.status) {
                PlayerState.Status.PLAYING -> {
                    // Without content the toggle has still happened, but no event is reported.
                    val content = content ?: return
                    playerControlTaggingPlan.onContentResumed(
                        content.entityType,
                        content.entityId,
                        content.analytics,
                        getPlayerTrackInfo(player),
                        player.elapsedSecondsSince(content.startTimestamp, content.isEmptyTimeRange()),
                        true
                    )
                }
                PlayerState.Status.PAUSED -> {
                    val content = content ?: return
                    playerControlTaggingPlan.onContentPaused(
                        content.entityType,
                        content.entityId,
                        content.analytics,
                        getPlayerTrackInfo(player),
                        player.elapsedSecondsSince(content.startTimestamp, content.isEmptyTimeRange())
                    )
                }
                else -> {}
            }
        }

        // Reports a resume event with the same arguments as the PLAYING branch of onPlay, without
        // acting on the player.
        override fun onPause() {
            val player = player ?: return
            val content = content ?: return
            playerControlTaggingPlan.onContentResumed(
                content.entityType,
                content.entityId,
                content.analytics,
                getPlayerTrackInfo(player),
                player.elapsedSecondsSince(content.startTimestamp, content.isEmptyTimeRange()),
                true
            )
        }

        // Reports a seek start only; the player position is not changed here.
        override fun onSkip() {
            val player = player ?: return
            val content = content ?: return
            playerControlTaggingPlan.onContentSeekStarted(
                content.entityType,
                content.entityId,
                content.analytics,
                getPlayerTrackInfo(player),
                player.elapsedSecondsSince(content.startTimestamp, content.isEmptyTimeRange())
            )
        }

        override fun onClose(context: Context?) {
            // Do nothing
        }
    }

    override fun createListener(): PictureInPictureBroadcastReceiver.PictureInPictureListener {
        return pipListener
    }

    /**
     * A null pictureInPictureEnabledOnContent counts as false: (true, PLAYING) gives true, while
     * (null, PLAYING) or (true, PAUSED) gives false.
     */
    override fun isAutoEnterEnabled(status: PlayerState.Status?): Boolean {
        return content?.pictureInPictureEnabledOnContent == true && status == PlayerState.Status.PLAYING
    }
}

/**
 * True when the live content has no start or end time, or ends before it starts.
 */
private fun PipContent.Live.isEmptyTimeRange(): Boolean {
    val start = startTimestamp ?: return true
    val end = endTimestamp ?: return true
    // With start 1000 and end 1000 this gives true; with end 2000 it gives false.
    return end <= start
}
