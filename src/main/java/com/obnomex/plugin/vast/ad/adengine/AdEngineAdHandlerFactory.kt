/*
 * Builds an ad handler for a video item from ad-engine request data carried on the item's ad pod
 * user. One OkHttp client, shared by every handler this factory creates, adds the user-agent
 * interceptor, a cookie jar built from the clock repository, and debug settings. createAdHandler
 * first sets the interceptor's user agent. It then assembles a loader, an optional capping
 * limiter, an optional splash descriptor and an optional plugin adapter into a request, and wraps
 * loader, request and limiter in the handler.
 */
package com.obnomex.plugin.vast.ad.adengine

import android.content.Context
import fr.m6.m6replay.component.config.PlayerConfig
import com.obnomex.component.layout.model.VideoItem
import app.timing.ClockRepository
import com.obnomex.plugin.vast.network.AdClockInterceptor
import network.AdUserAgentInterceptor
import com.obnomex.plugin.adengine.parser.common.model.AdEngineAdRequestUrlData
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import fr.m6.m6replay.manager.LayoutAdLimiterFactory
import adevent.AdEngineEventListener
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import settings.AdSettings
import okhttp3.OkHttpClient
import engine.AdEngineAdHandler
import engine.AdEngineAdLoader
import engine.AdEngineAdRequest
import engine.AdEngineAdTracker
import app.ads.vast.AdHandlerBase as AdHandlerFactory
import adhandler.AdRequestUrlProvider
import limiter.AdCappingLimiter
import com.npaw.youbora.lib6.plugin.Plugin
import ads.AdHandler
import adcontext.AdEngineAdContext
import adplugin.AdEnginePlugin
import httpclient.configureDebugHttpClient
import splash.SplashDescriptors

class AdEngineAdHandlerFactory @Inject constructor(
    clockRepository: ClockRepository,
    private val layoutAdLimiterFactory: LayoutAdLimiterFactory,
    private val adTaggingPlan: PlayerAdTaggingPlan,
    private val userAgentInterceptor: AdUserAgentInterceptor,
    private val playerConfig: PlayerConfig,
    private val adSettings: AdSettings?
) : AdHandlerFactory<AdEngineAdContext, AdEngineAdTracker, AdEngineAdLoader, AdEngineAdRequest, Any, AdEngineAdHandler>() {
    /**
     * Built once per factory instance. The interceptor added here is the same object that
     * createAdHandler later mutates.
     */
    private val httpClient = OkHttpClient.Builder()
        .addInterceptor(userAgentInterceptor)
        .cookieJar(AdClockInterceptor(clockRepository))
        .configureDebugHttpClient()
        .build()

    override fun createAdHandler(context: Context, videoItem: VideoItem, plugin: Plugin?): AdHandler? {
        // Returns null when the item has no ad pod user or carries no ad-engine request data,
        // meaning no handler for this item.
        val adRequestUrlData =
            videoItem.adPodUser?.getData(AdEngineAdRequestUrlData::class.java) ?: return null
        // The interceptor belongs to the shared client, so this user agent applies to requests
        // from every handler of this factory, and the latest call wins.
        userAgentInterceptor.userAgent = adRequestUrlData.userAgent
        // One listener is given to both the loader and the request, so both report through the
        // same object.
        val eventListener = AdEngineEventListener(httpClient)

        val adLoader = AdEngineAdLoader(
            httpClient,
            AdRequestUrlProvider(adRequestUrlData),
            videoItem.mediaItem.maximumAdTimeout?.let {
                // The media timeout is in seconds and is converted to milliseconds, e.g. 10
                // becomes 10000. A null timeout stays null.
                TimeUnit.SECONDS.toMillis(
                    it.toLong()
                )
            },
            eventListener,
            adTaggingPlan
        )

        // Capping exists only when a waterfall is present. The same limiter instance goes to the
        // request and to the handler as freemiumAdLimiter.
        val adAdLimiter = adRequestUrlData.adWaterfall?.let {
            AdCappingLimiter(
                adAdvertisingWaterfall = it,
                counterStore = layoutAdLimiterFactory.getCounterStore(),
                safeOps = layoutAdLimiterFactory.getSafeOps()
            )
        }

        // Null when the media has no background images. Otherwise it is a splash descriptor built
        // from them.
        val renderingStrategyProvider =
            videoItem.mediaItem.mediaAdInsert.backgroundImages
                ?.let { backgroundImageUrl -> SplashDescriptors.createSplashDescriptor(context, backgroundImageUrl) }

        // With a plugin, a new adapter is installed on it as a side effect and then passed to the
        // request. Without one, the request gets null.
        val adEnginePlugin = plugin?.let {
            val adapter = AdEnginePlugin(null)
            plugin.adapter = adapter
            adapter
        }

        val adRequest = AdEngineAdRequest(
            adAdLimiter = adAdLimiter,
            renderingStrategyProvider = renderingStrategyProvider,
            adTaggingPlan = adTaggingPlan,
            eventListener = eventListener,
            playerConfig = playerConfig,
            adSettings = adSettings,
            adEnginePlugin = adEnginePlugin,
            preMediaWorkerParameters = videoItem.action?.bag
        )

        return AdEngineAdHandler(
            adLoader = adLoader,
            adRequest = adRequest,
            freemiumAdLimiter = adAdLimiter
        )
    }

    private companion object
}
