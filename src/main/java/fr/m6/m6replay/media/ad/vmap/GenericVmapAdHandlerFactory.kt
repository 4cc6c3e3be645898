/*
 * Builds a VMAP ad loader for a video item from the first VAST request settings in its advertising
 * data. One OkHttpClient, made at construction, is shared by the ad provider and tracking sender
 * of every loader this factory creates. Each create call wires a provider, an optional capping
 * time gate and an item transformer into a VmapAdLoader, or yields null when the item carries no
 * matching advertising.
 */
package fr.m6.m6replay.media.ad.vmap

import app.tracking2.AdListener
import app.tracking2.PlayerErrorListener
import android.content.Context
import com.obnomex.component.layout.model.VideoItem
import fr.m6.m6replay.media.SplashDescriptorFactory
import app.config.sources.RemoteConfig
import fr.m6.m6replay.manager.LayoutAdLimiterFactory
import fr.m6.m6replay.media.parser.common.model.VastAdRequestUrlData
import okhttp3.OkHttpClient
import okhttp3.Protocol
import network.AdUserAgentInterceptor
import network.ClockEventListenerFactory
import app.pictureinpicture.PictureInPictureAdActions
import app.policy.AdvertisingCappingTimeGate
import app.timing.ClockRepository
import tracking.TrackingSender
import app.ads.vast.AdHandlerBase
import app.ads.vast.VastAdRequestUrlBuilder
import app.vmap.GenericVmapAdItem
import app.vmap.VmapAdItemTransformer
import app.vmap.VmapAdLoader
import app.vmap.VmapAdProvider
import app.vmap.VmapVideoAd
import app.ads.vast2.VmapDoc
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * adSettings may be null, in which case the transformer receives null for it.
 */
class GenericVmapAdHandlerFactory @Inject constructor(
        clockRepository: ClockRepository,
        private val layoutAdLimiterFactory: LayoutAdLimiterFactory,
        private val adTaggingPlan: AdListener,
        private val playerTaggingPlan: PlayerErrorListener,
        private val userAgentInterceptor: AdUserAgentInterceptor,
        private val playerConfig: RemoteConfig,
        private val adSettings: PictureInPictureAdActions?
    ) : AdHandlerBase<VmapDoc, GenericVmapAdItem, VmapAdProvider, VmapAdItemTransformer, VmapVideoAd, VmapAdLoader>() {

    /**
     * Client used to call the ad server and anything related.
     */
    private val httpClient: OkHttpClient

    /**
     * Built once per factory. The interceptor and the event listener are set before the
     * protocols are limited to HTTP/1.1 on the builder.
     */
    init {
        val httpClientBuilder = OkHttpClient.Builder()
        httpClientBuilder.addInterceptor(userAgentInterceptor)
        httpClientBuilder.eventListenerFactory(ClockEventListenerFactory(clockRepository))
        httpClientBuilder.protocols(listOf(Protocol.HTTP_1_1))
        httpClient = httpClientBuilder.build()
    }

    /**
     * Returns a loader only when advertising data holds a VastAdRequestUrlData entry; the first
     * such entry drives the user agent, the request URL and the capping.
     */
    override fun create(context: Context, videoItem: VideoItem): VmapAdLoader? {
        val advertising = videoItem.advertising
        if (advertising != null) {
            val firstItemOfType = advertising.firstOfType(VastAdRequestUrlData::class.java)
            // The user agent is stored on the single interceptor installed in httpClient, so each
            // call overwrites it for all later requests from any loader of this factory.
            if (firstItemOfType != null) {
                // Change UA
                userAgentInterceptor.userAgent = firstItemOfType.userAgent

                // Duration in milliseconds
                val durationMillis: Long? = videoItem.video.duration?.toLong()?.let { TimeUnit.SECONDS.toMillis(it) }

                // Provider
                val trackingClient = TrackingSender(httpClient)
                // The provider gets the video duration converted from seconds, so 90 becomes 90000
                // ms, or null when the duration is unknown.
                val vastAdProvider =
                        VmapAdProvider(httpClient,
                                       VastAdRequestUrlBuilder(firstItemOfType),
                                       durationMillis,
                                       trackingClient,
                                       adTaggingPlan)

                // Time gate
                val capping = firstItemOfType.capping
                // Without capping settings no time gate exists, and null then reaches both the
                // transformer and the loader.
                val timeGate: AdvertisingCappingTimeGate? = if (capping != null) {
                    layoutAdLimiterFactory.createAdLimiter(capping)
                } else {
                    null
                }

                // Transformer
                val adPlaceHolderDescriptor = videoItem.video.images.adJingle?.let {
                    // The ad jingle image, when present, becomes a splash descriptor; otherwise
                    // the transformer gets null.
                    SplashDescriptorFactory.create(context, it)
                }
                // The transformer reuses the same TrackingSender as the provider and the same ad
                // listener.
                val vmapAdItemTransformer = VmapAdItemTransformer(timeGate,
                                                                  adPlaceHolderDescriptor,
                                                                  adTaggingPlan,
                                                                  playerTaggingPlan,
                                                                  trackingClient,
                                                                  playerConfig,
                                                                  // Picture-in-picture controls only while the player config turns it on.
                                                                  adSettings?.takeIf { playerConfig.isHdEnabled })

                // Loader
                return VmapAdLoader(vastAdProvider, vmapAdItemTransformer, timeGate)
            }
        }
        // Reached when the item has no advertising or none of type VastAdRequestUrlData.
        return null
    }

    companion object
}
