package playback.sources

import android.content.Context
import app.config.sources.RemoteConfig
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.source.i_2
import com.google.android.exoplayer2.upstream.cache.a_2
import fr.m6.m6replay.analytics.CrashlyticsTaggingPlan
import fr.m6.m6replay.media.player.PlayerState
import app.resource.LocalResource
import app.resource.MediaSourceItem
import fr.m6.m6replay.feature.track.preferred.TrackPreferences
import java.util.Objects

/**
 * Plays downloaded content only; the media source reads through the cache data source factory
 * rather than the network.
 */
class OfflinePlayer(
    context: Context,
    config: RemoteConfig,
    trackPreferences: TrackPreferences,
    bandwidthMeter: pg.d_2,
    crashlyticsTaggingPlan: CrashlyticsTaggingPlan,
    private val cacheDataSourceFactory: a_2.b_2,
    private val downloadManager: pf.f_2
) : ExoPlayerAdapter(context, config, trackPreferences, bandwidthMeter, crashlyticsTaggingPlan) {

    override fun load(mediaSourceItem: MediaSourceItem) {
        // Any item other than a LocalResource fails here with a ClassCastException.
        val localResource = mediaSourceItem as LocalResource

        super.load(localResource)

        (player)?.let { player ->
            val download = (downloadManager.b as com.google.android.exoplayer2.offline.a_2).d(localResource.id)
            // With no download for this id, or no request on it, an error is reported and nothing
            // is prepared.
            download?.a?.let { request ->
                attachVideoView(player, localResource)
                setStatus(PlayerState.Status.PREPARING)
                isPreparing = true
                val configuration = q_2.b_2()
                configuration.a = Objects.requireNonNull(request.o)
                configuration.b = request.p
                configuration.g = request.t
                configuration.c = request.q
                configuration.b(request.r)
                request.s?.let { keySetId ->
                    // Offline licence: the stored key set id is attached to a Widevine DRM configuration
                    val drmConfiguration = q_2.e_2.a_2(me.c_2.d)
                    // The key set id is copied so the configuration does not share the request's
                    // array.
                    drmConfiguration.h = keySetId.copyOf()
                    configuration.e = q_2.e_2.a_2(q_2.e_2(drmConfiguration))
                }
                (player as com.google.android.exoplayer2.d_2).R(configuration.a())
                // Only a positive saved position triggers a seek.
                if (savedPosition > 0L) {
                    (player as com.google.android.exoplayer2.d_2).P(savedPosition)
                }
                (player as k_2).e0()
            } ?: notifyError(ERROR_CODE_NO_DOWNLOADED_CONTENT)
        }
    }

    override fun createMediaSourceFactory(): i_2.a_2 {
        return com.google.android.exoplayer2.source.d_2(cacheDataSourceFactory)
    }

    companion object {
        private const val ERROR_CODE_NO_DOWNLOADED_CONTENT: String = "ERROR_CODE_NO_DOWNLOADED_CONTENT"
    }
}
