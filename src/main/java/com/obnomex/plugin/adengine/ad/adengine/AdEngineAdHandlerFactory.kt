/*
 * Holds the dependencies for building ad break sources and, at construction, builds one HTTP
 * client for ad engine requests. The client adds the ad user agent interceptor, takes its time
 * from the clock repository, and is then passed to configureHttpClient for shared setup.
 */
package com.obnomex.plugin.adengine.ad.adengine

import com.obnomex.component.ad.limiter.layout.LayoutAdLimiterFactory
import com.obnomex.plugin.adengine.reporter.AdEngineReporterFactory
import player.breaks.BreakSourceFactory as AdHandlerFactory
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import app.timing.ClockRepository
import com.obnomex.feature.player.domain.config.PlayerConfig
import httpclient.HttpClient
import httpclient.HttpClientBuilder
import network.AdEngineClock
import network.AdUserAgentInterceptor
import app.pictureinpicture.PictureInPictureAdActions as VastPictureInPicture
import util.configureHttpClient
import javax.inject.Inject

class AdEngineAdHandlerFactory @Inject constructor(
    clockRepository: ClockRepository,
    private val layoutAdLimiterFactory: LayoutAdLimiterFactory,
    private val adTaggingPlan: PlayerAdTaggingPlan,
    private val userAgentInterceptor: AdUserAgentInterceptor,
    private val playerConfig: PlayerConfig,
    private val pictureInPictureHandler: VastPictureInPicture?,
    private val adEngineReporterFactory: AdEngineReporterFactory
) : AdHandlerFactory {

    companion object

    /**
     * Built eagerly in the initializer, once per factory instance. The interceptor and clock are
     * set before configureHttpClient runs, and clockRepository is used only here, so it is not
     * kept as a property.
     */
    val engine = HttpClientBuilder().run {
        //adding a user agent
        addInterceptor(userAgentInterceptor)
        //adding a clock backed by the clock repository
        clock = AdEngineClock(clockRepository)
        configureHttpClient(this)
        HttpClient(this)
    }
}
