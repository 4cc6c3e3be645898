/*
 * Picks one of two injected ad handler factories based on a config flag and builds an ad handler
 * for one video item. Both branches pass identical arguments, so only the chosen factory differs.
 * The Youbora plugin is forwarded only when a second flag allows it.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import android.content.Context
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.layout.domain.core.model.VideoItem
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.ad.PrimaryAdHandlerFactory
import com.obnomex.feature.player.domain.ad.SecondaryAdHandlerFactory
import app.ads.vast.AdHandler
import player.breaks.BreakSourceFactory as AdHandlerFactory
import youbora.YouboraPlugin
import splash.toSplashDescriptor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.media.queue.item.QueueItem

class CreateAdHandlerUseCase @Inject constructor(
    private val playerConfig: PlayerConfig,
    @PrimaryAdHandlerFactory
    private val primaryAdHandlerFactory: AdHandlerFactory<QueueItem>,
    @SecondaryAdHandlerFactory
    private val secondaryAdHandlerFactory: AdHandlerFactory<QueueItem>
) {

    /**
     * Returns whatever the chosen factory returns; both flag lookups require playerConfig to be a
     * PlayerConfigImpl whose config is a ConfigImpl.
     */
    fun create(context: Context, videoItem: VideoItem, youboraPlugin: YouboraPlugin?): AdHandler? {
        val video = videoItem.video
        // Duration is in seconds and becomes milliseconds, e.g. 90 gives 90000; a missing duration
        // stays null.
        val currentVideoDurationMs = video.duration?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }
        val playerConfigImpl = playerConfig as PlayerConfigImpl
        return if ((playerConfigImpl.config as ConfigImpl).isEnabled("playerSecondaryAdEngineEnabled")) {
            // The splash descriptor is built only when the video has an adSplashImage, and
            // extraInfo is null when the item has no action.
            secondaryAdHandlerFactory.createAdHandler(
                context = context,
                layoutRef = videoItem.layoutRef,
                assetDurationMillis = currentVideoDurationMs,
                splashDescriptor = video.images.adSplashImage?.let { context.toSplashDescriptor(it) },
                extraInfo = videoItem.action?.bag,
                youboraPlugin = if ((playerConfigImpl.config as ConfigImpl).isEnabled("playerYouboraAdsEnabled")) {
                    youboraPlugin
                } else {
                    null
                }
            )
        } else {
            // Same arguments as the secondary branch; a change to one branch must be mirrored
            // here.
            primaryAdHandlerFactory.createAdHandler(
                context = context,
                layoutRef = videoItem.layoutRef,
                assetDurationMillis = currentVideoDurationMs,
                splashDescriptor = video.images.adSplashImage?.let { context.toSplashDescriptor(it) },
                extraInfo = videoItem.action?.bag,
                youboraPlugin = if ((playerConfigImpl.config as ConfigImpl).isEnabled("playerYouboraAdsEnabled")) {
                    youboraPlugin
                } else {
                    null
                }
            )
        }
    }
}
