/*
 * Supplies picture-in-picture controls while a VAST ad plays: it decides from the ad type and
 * remote config flags whether the window may open by itself, builds its buttons, and gives the
 * broadcast receiver one listener. Play toggles the player, and the close callback opens the ad's
 * URI and reports an ad click. player and content come from BasePipController and may be null.
 */
package app.pictureinpicture

import android.app.Activity
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import app.config.sources.RemoteConfig
import fr.m6.m6replay.media.ad.AdType
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import hu.welnovik.android.rtlmost.R
import app.tracking2.AdListener
import app.util4.togglePlayPause

class PictureInPictureAdControls(
    broadcastReceiver: PictureInPictureBroadcastReceiver,
    val playerAdTaggingPlan: AdListener,
    val playerConfig: RemoteConfig
) : BasePipController<PipContent.Vast>(broadcastReceiver), PictureInPictureAdActions {

    private val receiverCallback = object : PictureInPictureBroadcastReceiver.PictureInPictureListener {

        override fun onPlay() {
            player?.togglePlayPause()
        }

        // Pause and skip do nothing during an ad.
        override fun onPause() {}

        override fun onSkip() {}

        override fun onClose(context: Context?) {
            context?.let {
                val intent = Intent(Intent.ACTION_VIEW).setData(content?.adUri)
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
                // not an Activity.
                if (context !is Activity) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.startActivity(intent)
            }
            // The click is reported whenever the content has an ad type, even when no context was
            // given.
            content?.adType?.let { adType -> playerAdTaggingPlan.onAdClicked(adType) }
        }
    }

    /**
     * A preroll follows isDownloadEnabled and a midroll follows isUhdEnabled; any other or null ad
     * type gives false.
     */
    override fun isAutoEnterEnabled(status: PlayerState.Status?): Boolean =
        when (content?.adType) {
            AdType.PREROLL -> playerConfig.isDownloadEnabled
            AdType.MIDROLL -> playerConfig.isUhdEnabled
            else -> false
        }

    /**
     * With isPreviewEnabled the info action comes before play/pause; otherwise play/pause is the
     * only button.
     */
    override fun createActions(context: Context, status: PlayerState.Status?): List<RemoteAction> =
        if (playerConfig.isPreviewEnabled) {
            listOf(
                    // info
                    PipActions.createAction(context, R.attr.ic_info, context.getString(R.string.player_adInfo_cd), context.getString(R.string.player_adInfo_cd), 4, 4),
                    // playPause
                    PipActions.playPauseAction(context, status)
                )
        } else {
            listOf(
                    // playPause
                    PipActions.playPauseAction(context, status),
                )
        }

    override fun createListener(): PictureInPictureBroadcastReceiver.PictureInPictureListener =
        receiverCallback
}
