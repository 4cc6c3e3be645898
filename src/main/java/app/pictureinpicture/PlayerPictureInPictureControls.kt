/*
 * Supplies picture-in-picture controls for replay content. The listener given to the broadcast
 * receiver toggles play/pause, seeks 15 seconds forward from onPause and 15 seconds back from
 * onSkip, then reports each press to the tagging listener with pip set to true. Without a player
 * nothing happens, and without content the player action still runs but nothing is reported.
 */
package app.pictureinpicture

import android.app.RemoteAction
import android.content.Context
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import kotlin.time.Duration.Companion.seconds
import app.playback.util.getPlayerTrackInfo
import app.playback.util.getCurrentPositionSeconds
import app.tracking2.ContentEventListener

class PlayerPictureInPictureControls(
    broadcastReceiver: PictureInPictureBroadcastReceiver,
    val playerControlTaggingPlan: ContentEventListener
) : BasePipController<PipContent.Replay>(broadcastReceiver), ReplayController {

    private val receiverCallback = object : PictureInPictureBroadcastReceiver.PictureInPictureListener {

        override fun onPlay() {
            player?.let { player ->
                player.togglePlayPause()

                // The status is read after the toggle, so a player that is now PLAYING reports a
                // play click and one now PAUSED reports a pause click; any other status reports
                // nothing.
                content?.let { content ->
                    when (player.status) {
                        PlayerState.Status.PLAYING -> playerControlTaggingPlan.reportPlayClick(
                            contentType = content.entityType,
                            assetId = content.entityId,
                            analyticsInfo = content.analytics,
                            trackInfo = getPlayerTrackInfo(player),
                            playingTime = player.getCurrentPositionSeconds(),
                            pip = true
                        )
                        PlayerState.Status.PAUSED -> playerControlTaggingPlan.reportPauseClick(
                            contentType = content.entityType,
                            assetId = content.entityId,
                            analyticsInfo = content.analytics,
                            trackInfo = getPlayerTrackInfo(player),
                            playingTime = player.getCurrentPositionSeconds(),
                            pip = true
                        )
                        else -> {}
                    }
                }
            }
        }

        override fun onPause() {
            // Seeks 15,000 ms ahead: at 40,000 ms the target handed to seekWithinDuration is
            // 55,000 ms, and the report's playingTime is read after that call.
            player?.let { player ->
                player.seekWithinDuration(player.currentPosition + 15.seconds.inWholeMilliseconds)
                // The report is sent only when content is set, after the seek has been made.
                content?.let { content ->
                    playerControlTaggingPlan.reportSeekForwardClick(
                        contentType = content.entityType,
                        assetId = content.entityId,
                        analyticsInfo = content.analytics,
                        trackInfo = getPlayerTrackInfo(player),
                        playingTime = player.getCurrentPositionSeconds(),
                        pip = true
                    )
                }
            }
        }

        override fun onSkip() {
            // Seeks 15,000 ms back: at 5,000 ms the value handed to seekWithinDuration is -10,000
            // ms, so any limiting is left to that call.
            player?.let { player ->
                player.seekWithinDuration(player.currentPosition - 15.seconds.inWholeMilliseconds)
                content?.let { content ->
                    playerControlTaggingPlan.reportSeekBackwardClick(
                        contentType = content.entityType,
                        assetId = content.entityId,
                        analyticsInfo = content.analytics,
                        trackInfo = getPlayerTrackInfo(player),
                        playingTime = player.getCurrentPositionSeconds(),
                        pip = true
                    )
                }
            }
        }

        // Close does nothing for replay content.
        override fun onClose(context: Context?) {}
    }

    /**
     * True only while the status is PLAYING and the content explicitly enables picture-in-picture;
     * null content gives false.
     */
    override fun isAutoEnterEnabled(status: PlayerState.Status?): Boolean =
        content?.pictureInPictureEnabledOnContent == true && status == PlayerState.Status.PLAYING

    /**
     * Buttons appear as seek back, play/pause, seek forward; only play/pause depends on the
     * status.
     */
    override fun createActions(context: Context, status: PlayerState.Status?): List<RemoteAction> =
        listOf(
                // seekBackward
                PipActions.seekBackwardAction(context),
                // playPause
                PipActions.playPauseAction(context, status),
                // seekForward
                PipActions.seekForwardAction(context)
            )

    override fun createListener(): PictureInPictureBroadcastReceiver.PictureInPictureListener =
        receiverCallback
}
