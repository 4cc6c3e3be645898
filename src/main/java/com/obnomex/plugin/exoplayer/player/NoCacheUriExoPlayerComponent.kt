/*
 * Supplies a player component whose ExoPlayerEngine loads media through the injected HTTP data
 * source factory. The injected CustomMediaSourceFactory is reconfigured once, at construction: its
 * data source is replaced, then its cached per-type factories are dropped. Finally a
 * DefaultLoadErrorHandlingPolicy is set on it. The engine is built in createPlayer on first use
 * and kept afterwards.
 */
package com.obnomex.plugin.exoplayer.player

import android.content.Context
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.obnomex.feature.player.domain.annotation.PlayerEngineHttpDataSourceFactory
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.media.player.plugin.dai.DaiPluginFactory
import overlayplugin.PlayerOverlayPluginFactory
import com.obnomex.plugin.exoplayer.drm.OnlineDrmSessionManagerFactory
import com.obnomex.utils.logging.StackTraceTaggingPlan
import exoplayercomponent.BaseExoPlayerComponent
import javax.inject.Inject
import playercomponent.PlayerComponent
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import playerengine.ExoPlayerEngine

class NoCacheUriExoPlayerComponent @Inject constructor(
    private val context: Context,
    private val bandwidthMeter: BandwidthMeter,
    private val daiPluginFactory: DaiPluginFactory,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan,
    @PlayerEngineHttpDataSourceFactory httpDataSourceFactory: HttpDataSource.Factory,
    private val playerConfig: PlayerConfig,
    mediaSourceFactory: CustomMediaSourceFactory,
    private val drmSessionManagerFactory: OnlineDrmSessionManagerFactory,
    private val playerOverlayPluginFactory: PlayerOverlayPluginFactory,
    private val adsLoaderProvider: AdsLoader.Provider
) : BaseExoPlayerComponent(), PlayerComponent {

    private val mediaSourceFactory = mediaSourceFactory.apply {
        dataSourceFactory = httpDataSourceFactory
        // Factories cached before this point would keep reading from the previous data source, so
        // they are dropped and the next createMediaSource call rebuilds them on
        // httpDataSourceFactory.
        mediaSourceFactories.clear()
        // The map is empty at this point, so the policy is only stored and then applied as each
        // new per-type factory is created.
        setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
    }

    override fun createPlayer() {
        // Later calls leave the existing engine and its configuration untouched.
        if (player == null) {
            player = ExoPlayerEngine(
                context,
                bandwidthMeter,
                daiPluginFactory,
                playerOverlayPluginFactory,
                stackTraceTaggingPlan,
                playerConfig,
                mediaSourceFactory,
                drmSessionManagerFactory,
                adsLoaderProvider
            )
        }
    }
}
