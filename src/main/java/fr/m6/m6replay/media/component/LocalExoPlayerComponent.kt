/*
 * Supplies the player component for LocalResource media, building an OfflinePlayer from the
 * injected context, remote config, track preferences, bandwidth meter, cache data source factory,
 * download manager and crash tagging plan. Nothing is built at construction; the player is created
 * only when createPlayer is called while no player is held.
 */
package fr.m6.m6replay.media.component

import android.content.Context
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import player.PlayerComponent
import app.config.sources.RemoteConfig
import fr.m6.m6replay.analytics.CrashlyticsTaggingPlan
import javax.inject.Inject
import playback.sources.OfflinePlayer
import app.resource.LocalResource
import fr.m6.m6replay.feature.track.preferred.TrackPreferences

/**
 * A player component managing a [OfflinePlayer].
 */
class LocalExoPlayerComponent @Inject constructor(
    private val context: Context,
    private val config: RemoteConfig,
    private val trackPreferences: TrackPreferences,
    private val bandwidthMeter: BandwidthMeter,
    private val cacheDataSourceFactory: CacheDataSource.Factory,
    private val downloadManager: DownloadManager,
    private val crashlyticsTaggingPlan: CrashlyticsTaggingPlan,
) : PlayerComponent<LocalResource>() {

    override fun createPlayer() {
        // The null check makes repeated calls keep the existing player instead of replacing it
        // with a second instance.
        if (player == null) {
            // Arguments are positional, so their order must follow OfflinePlayer's parameters: the
            // tagging plan comes before the cache factory and download manager, unlike the
            // constructor order above.
            player = OfflinePlayer(
                context,
                config,
                trackPreferences,
                bandwidthMeter,
                crashlyticsTaggingPlan,
                cacheDataSourceFactory,
                downloadManager
            )
        }
    }
}
