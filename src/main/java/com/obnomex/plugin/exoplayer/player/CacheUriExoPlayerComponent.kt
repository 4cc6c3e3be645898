/*
 * Provides a player component whose media loading goes through either a cache-backed or a plain
 * HTTP data source, chosen once from app config. Construction configures the injected
 * CustomMediaSourceFactory, and initPlayer later hands that same factory, along with the DRM, ad,
 * overlay and bandwidth dependencies, to a CacheUriPlayer. Because init runs at construction, the
 * factory is configured before any player can be built.
 */
package com.obnomex.plugin.exoplayer.player

import android.content.Context
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.annotation.PlayerEngineHttpDataSourceFactory
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.media.player.plugin.dai.DaiPluginFactory
import overlayplugin.PlayerOverlayPluginFactory
import com.obnomex.plugin.exoplayer.drm.OnlineDrmSessionManagerFactory
import com.obnomex.plugin.exoplayer.inject.CacheDataSourceFactory
import com.obnomex.utils.logging.StackTraceTaggingPlan
import javax.inject.Inject
import playerbase.BasePlayerComponent
import playerapi.PlayerComponent
import playerimpl.CacheUriPlayer
import playerimpl.DefaultLoadErrorPolicy

class CacheUriExoPlayerComponent @Inject constructor(
    val context: Context,
    val bandwidthMeter: BandwidthMeter,
    val daiPluginFactory: DaiPluginFactory,
    val stackTraceTaggingPlan: StackTraceTaggingPlan,
    @PlayerEngineHttpDataSourceFactory httpDataSourceFactory: HttpDataSource.Factory,
    @CacheDataSourceFactory cacheDataSourceFactory: CacheDataSource.Factory,
    val playerConfig: PlayerConfig,
    val mediaSourceFactory: CustomMediaSourceFactory,
    val drmSessionManagerFactory: OnlineDrmSessionManagerFactory,
    val playerOverlayPluginFactory: PlayerOverlayPluginFactory,
    val adsLoaderProvider: AdsLoader.Provider
) : BasePlayerComponent(), PlayerComponent {
    /**
     * The casts require the injected PlayerConfig to be a PlayerConfigImpl whose config is a
     * ConfigImpl; any other implementation throws ClassCastException here, during injection.
     */
    init {
        // Media is loaded through the cache only when the config enables it
        mediaSourceFactory.dataSourceFactory =
            if (((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerEngineCacheEnabled")) cacheDataSourceFactory else httpDataSourceFactory
        // The mediaSourceFactories collection is emptied and the load error policy replaced,
        // leaving the factory in this state when initPlayer passes it on.
        mediaSourceFactory.mediaSourceFactories.clear()
        mediaSourceFactory.setLoadErrorHandlingPolicy(DefaultLoadErrorPolicy())
    }

    override fun initPlayer() {
        // Creates the player only once; later calls keep the existing player held by
        // BasePlayerComponent, and the data source choice made at construction is never re-read.
        if (player == null) {
            player = CacheUriPlayer(
                context = context,
                bandwidthMeter = bandwidthMeter,
                daiPluginFactory = daiPluginFactory,
                mediaSourceFactory = mediaSourceFactory,
                stackTraceTaggingPlan = stackTraceTaggingPlan,
                playerOverlayPluginFactory = playerOverlayPluginFactory,
                playerConfig = playerConfig,
                drmSessionManagerFactory = drmSessionManagerFactory,
                adsLoaderProvider = adsLoaderProvider
            )
        }
    }
}
