/*
 * Presents one linear creative as a playable video ad and adds VMAP break tracking on top of the
 * base presenter. The player resource comes from the creative's media files, and player status
 * changes fire the break's matching tracking events.
 */
package app.vmap

import ads.vast.Ad
import fr.m6.m6replay.media.parser.vast.model.Creative
import android.net.Uri
import player.PlayerComponent
import app.pictureinpicture.PictureInPictureAdActions
import app.policy.TimeGate
import app.config.sources.RemoteConfig
import app.resource.UriResource
import fr.m6.m6replay.media.parser.common.model.Tracking
import app.tracking2.AdListener
import app.tracking2.PlayerErrorListener
import ad.playback.AdPresenter
import fr.m6.m6replay.media.SplashDescriptor
import fr.m6.m6replay.media.ad.AdType
import fr.m6.m6replay.media.component.VideoViewPlayerComponent
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.reporter.vast.VastError
import tracking.Tracker2

class VmapVideoAd(
    splashDescriptor: SplashDescriptor?,
    creative: Creative,
    ad: Ad,
    wrapperAds: List<Ad>,
    private val trackingEvents: List<Tracking>,
    vastReporter: Tracker2,
    adBreakEnd: TimeGate?,
    adType: AdType,
    adTaggingPlan: AdListener,
    playerTaggingPlan: PlayerErrorListener,
    playerConfig: RemoteConfig,
    adPlayerBridge: PictureInPictureAdActions?
) : AdPresenter(
    splashDescriptor,
    playerConfig,
    adPlayerBridge,
    vastReporter,
    adBreakEnd,
    adTaggingPlan,
    playerTaggingPlan,
    adType,
    creative,
    ad,
    wrapperAds
) {
    /**
     * Picks the first video/mp4 media file. If media files exist but none is mp4, it reports
     * UNSUPPORTED_MIME_TYPES to the collected URLs and returns null. With no media files, or no
     * linear part, it returns null without reporting.
     */
    override fun createResource(): UriResource? {
        return creative?.linear?.mediaFiles
            ?.filter { it.type == "video/mp4" }
            ?.takeIf { it.isNotEmpty() }
            ?.let { videoFiles ->
                Uri.parse(videoFiles[0].content).let { UriResource(it) }
            } ?: creative?.linear?.mediaFiles?.takeIf { it.isNotEmpty() }?.let {
            reporter.sendErrors(collectUrls(), VastError.UNSUPPORTED_MIME_TYPES)
            null
        }
    }

    override fun getResourceClass(): Class<out PlayerComponent<UriResource>> {
        return VideoViewPlayerComponent::class.java
    }

    /**
     * The base handler runs first. Then PLAYING maps to breakStart, COMPLETED to breakEnd and
     * ERROR to error, and other statuses send nothing. Every ad in a break holds the break's
     * events, so each ad that starts playing sends breakStart again.
     */
    override fun onStatusChanged(playerState: PlayerState, status: PlayerState.Status) {
        super.onStatusChanged(playerState, status)
        when (status) {
            PlayerState.Status.PLAYING -> {
                dispatchTrackingEvents("breakStart")
            }
            PlayerState.Status.COMPLETED -> {
                dispatchTrackingEvents("breakEnd")
            }
            PlayerState.Status.ERROR -> {
                dispatchTrackingEvents("error")
            }
            else -> {}
        }
    }

    /**
     * Sends each matching event in its own call rather than as one batch.
     */
    private fun dispatchTrackingEvents(event: String) {
        trackingEvents.filter { 
            it.event == event 
        }.forEach {
            reporter.sendEvents(listOf(it))
        }
    }
}
