/*
 * Plays content downloaded earlier through the ExoPlayer DownloadManager. setResource looks up the
 * download stored under the resource id and rebuilds a MediaItem from its saved request. It adds
 * an offline Widevine licence when a key set id was stored, then restores the saved position and
 * prepares. When no download or request exists, it reports ERROR_CODE_NO_DOWNLOADED_CONTENT
 * instead, and media is read through the cache data source factory.
 */
package playback.sources

import android.content.Context
import app.config.sources.RemoteConfig
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import fr.m6.m6replay.analytics.CrashlyticsTaggingPlan
import fr.m6.m6replay.media.player.PlayerState
import app.resource.LocalResource
import fr.m6.m6replay.feature.track.preferred.TrackPreferences
import java.util.Objects

class OfflinePlayer(
    context: Context,
    config: RemoteConfig,
    trackPreferences: TrackPreferences,
    bandwidthMeter: BandwidthMeter,
    crashlyticsTaggingPlan: CrashlyticsTaggingPlan,
    private val cacheDataSourceFactory: CacheDataSource.Factory,
    private val downloadManager: DownloadManager
) : ExoPlayerAdapter<LocalResource>(context, config, trackPreferences, bandwidthMeter, crashlyticsTaggingPlan) {

    override fun setResource(resource: LocalResource) {
        super.setResource(resource)

        getPlayer()?.let { player ->
            val download = downloadManager.downloadIndex.getDownload(resource.id)
            // A missing download and a download without a request both lead to the error below,
            // and neither case attaches the view or changes the status.
            download?.request?.let { request ->
                attachVideoView(player, resource)
                setStatus(PlayerState.Status.PREPARING)
                isPreparing = true
                val configuration = MediaItem.Builder()
                configuration.setMediaId(Objects.requireNonNull(request.id))
                configuration.setUri(request.uri)
                configuration.setCustomCacheKey(request.customCacheKey)
                configuration.setMimeType(request.mimeType)
                configuration.setStreamKeys(request.streamKeys)
                request.keySetId?.let { keySetId ->
                    // Offline licence: the stored key set id is attached to a Widevine DRM configuration
                    val drmConfiguration = MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    // copyOf gives the item its own array, so later changes to the stored
                    // request's array do not reach it.
                    drmConfiguration.setKeySetId(keySetId.copyOf())
                    configuration.setDrmConfiguration(drmConfiguration.build())
                }
                (player as ExoPlayer).setMediaItem(configuration.build())
                // Only a positive saved position seeks; otherwise playback starts at the item's
                // default position.
                if (savedPosition > 0L) {
                    (player as ExoPlayer).seekTo(savedPosition)
                }
                (player as ExoPlayer).prepare()
            } ?: notifyError(ERROR_CODE_NO_DOWNLOADED_CONTENT)
        }
    }

    override fun createMediaSourceFactory(): MediaSource.Factory {
        return DefaultMediaSourceFactory(cacheDataSourceFactory)
    }

    companion object {
        private const val ERROR_CODE_NO_DOWNLOADED_CONTENT: String = "ERROR_CODE_NO_DOWNLOADED_CONTENT"
    }
}
