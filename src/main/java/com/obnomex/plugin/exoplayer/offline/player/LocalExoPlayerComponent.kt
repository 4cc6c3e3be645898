/*
 * Builds the offline player on demand: initPlayer creates an OfflineExoPlayer only while none
 * exists, first repointing the injected media source factory at the download data source factory
 * and emptying its factory list, then passing it with the other injected objects to the player.
 */
package com.obnomex.plugin.exoplayer.offline.player

import android.content.Context
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.media.drm.LocalDrmSessionManagerFactory
import com.obnomex.plugin.exoplayer.inject.DownloadDataSourceFactory
import com.obnomex.plugin.exoplayer.player.CustomMediaSourceFactory
import com.obnomex.utils.logging.StackTraceTaggingPlan
import javax.inject.Inject
import localplayer.LocalPlayerComponent
import offlineplayer.OfflineExoPlayer
import playercomponent.PlayerComponent

class LocalExoPlayerComponent @Inject constructor(
    private val context: Context,
    private val bandwidthMeter: BandwidthMeter,
    @DownloadDataSourceFactory private val downloadDataSourceFactory: CacheDataSource.Factory,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan,
    private val config: PlayerConfig,
    private val mediaSourceFactory: CustomMediaSourceFactory,
    private val downloadManager: DownloadManager,
    private val drmSessionManagerFactory: LocalDrmSessionManagerFactory
) : PlayerComponent(), LocalPlayerComponent {

    override fun initPlayer() {
        // Makes repeated calls no-ops once a player is set, so the factory changes below happen
        // only when a new player is made.
        if (player == null) {
            // These writes change the injected factory object itself, so every holder of that
            // instance sees them; they come before construction so the player gets the
            // reconfigured factory.
            mediaSourceFactory.dataSourceFactory = downloadDataSourceFactory
            mediaSourceFactory.mediaSourceFactories.clear()

            player = OfflineExoPlayer(
                context = context,
                bandwidthMeter = bandwidthMeter,
                stackTraceTaggingPlan = stackTraceTaggingPlan,
                config = config,
                mediaSourceFactory = mediaSourceFactory,
                downloadManager = downloadManager,
                drmSessionManagerFactory = drmSessionManagerFactory
            )
        }
    }
}
