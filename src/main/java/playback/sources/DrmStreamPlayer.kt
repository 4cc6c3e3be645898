/*
 * Plays a remote stream named by a URI, with Widevine protection when the device supports it. Each
 * setResource call starts the DAI plugin, passes the resource metadata to the licence callback,
 * opens a fresh FrameworkMediaDrm in place of the previous one, may force its security level, and
 * wraps it in a session manager. It then builds a DASH, SmoothStreaming, HLS or progressive source
 * from the URI's inferred type, seeks and prepares. The DRM instance is state shared between
 * setResource and release, and the DAI plugin is consulted whenever an error is reported.
 */
package playback.sources

import android.content.Context
import android.net.Uri
import app.config.sources.RemoteConfig
import app.media.SecurityLevel
import app.media.querySecurityLevel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import fr.m6.m6replay.media.player.plugin.dai.ExoPlayerDaiPlugin
import fr.m6.m6replay.media.player.plugin.dai.DaiPluginFactory
import fr.m6.m6replay.analytics.CrashlyticsTaggingPlan
import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import fr.m6.m6replay.media.player.PlayerState
import app.resource.UriResource
import fr.m6.m6replay.feature.track.preferred.TrackPreferences

/**
 * Only evaluated by the checkNotNull calls below when the shared policy is null, as the message of
 * the IllegalStateException they throw.
 */
private const val LOAD_ERROR_POLICY_MESSAGE =
    "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior."

class DrmStreamPlayer(
    context: Context,
    config: RemoteConfig,
    trackPreferences: TrackPreferences,
    bandwidthMeter: BandwidthMeter,
    daiPluginFactory: DaiPluginFactory,
    crashlyticsTaggingPlan: CrashlyticsTaggingPlan,
    private val httpDataSourceFactory: HttpDataSource.Factory,
    private val daiProvider: UtcTimingElement?,
    private val enforceSecurityLevel: Boolean,
    private val mediaDrmCallback: WidevineDrmTodayMediaDrmCallback
) : ExoPlayerAdapter<UriResource>(context, config, trackPreferences, bandwidthMeter, crashlyticsTaggingPlan) {

    /**
     * Holds the media DRM opened for the current resource, or null when Widevine is unsupported;
     * setResource releases the previous one before replacing it, and release() frees the last one.
     */
    private var drmSessionManager: FrameworkMediaDrm? = null
    /**
     * Created once per player by the factory and may be null, in which case the ad check and the
     * start and reset calls are skipped.
     */
    private val daiPlugin: ExoPlayerDaiPlugin?
    private val loadErrorPolicy: HttpLoadErrorPolicy

    init {
        daiPlugin = daiPluginFactory.createPlugin()
        loadErrorPolicy = HttpLoadErrorPolicy()
    }

    override fun notifyError(errorCode: String, exception: PlaybackException?, fatal: Boolean) {
        // An error becomes fatal while the plugin reports an ad playing: fatal=false with
        // isAdPlaying true forwards true, and with no plugin the flag passes through unchanged.
        super.notifyError(errorCode, exception, if (fatal) true else daiPlugin?.isAdPlaying == true)
    }

    override fun reset() {
        super.reset()
        daiPlugin?.reset()
    }

    override fun setResource(resource: UriResource) {
        val uriResource = resource

        super.setResource(uriResource)

        // When the base adapter has no player, nothing is prepared and neither the DRM nor the
        // plugin is touched.
        getPlayer()?.let { player ->
            daiPlugin?.start()

            mediaDrmCallback.setDrmMetaData(uriResource.metadata)

            // A device without Widevine yields null here instead of throwing, which later falls
            // back to DRM_UNSUPPORTED so that unprotected content can still play.
            val mediaDrm = try {
                FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
            } catch (exception: UnsupportedDrmException) {
                null
            }
            // The earlier resource's DRM is released before the field is overwritten, so it does
            // not outlive a change of resource.
            drmSessionManager?.release()
            drmSessionManager = mediaDrm

            if (enforceSecurityLevel && mediaDrm != null) {
                val useDrmCompatibility = uriResource.useDrmCompatibility
                val securityLevel = querySecurityLevel()
                try {
                    // Only a device reporting a known L1 level is changed: compatibility mode
                    // lowers it to L3, otherwise L1 is set explicitly; an unknown level or an L3
                    // device keeps its default.
                    if (securityLevel is SecurityLevel.Known && securityLevel.level == "L1") {
                        if (useDrmCompatibility) {
                            mediaDrm.setPropertyString("securityLevel", "L3")
                        } else {
                            mediaDrm.setPropertyString("securityLevel", "L1")
                        }
                    }
                } catch (exception: Exception) {
                    // The security level is left unchanged when it cannot be applied
                }
            }

            attachVideoView(player, uriResource)
            setStatus(PlayerState.Status.PREPARING)
            isPreparing = true
            val manager = drmSessionManager
            // With no DRM instance, DRM_UNSUPPORTED is used so every media source still gets a
            // session manager.
            val sessionManager: DrmSessionManager = (if (manager != null) {
                val builder = DefaultDrmSessionManager.Builder()
                // AppManagedProvider gives the manager the instance already configured above, so
                // the forced security level applies to the sessions it opens.
                builder.setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, ExoMediaDrm.AppManagedProvider(manager))
                builder.build(mediaDrmCallback)
            } else {
                null
            }) ?: DrmSessionManager.DRM_UNSUPPORTED
            val exoPlayer = player
            exoPlayer.setMediaSource(createMediaSource(sessionManager, uriResource.uri))

            // A saved position is used only on non-live content; if the current window is live or
            // null, the resource's own start position applies instead. For example, savedPosition
            // 30000 on a live window with position 0 performs no seek.
            if (savedPosition > 0L && getCurrentWindow(player)?.isLive == false) {
                seekTo(savedPosition)
            } else if (uriResource.position > 0L) {
                seekTo(uriResource.position)
            }
            exoPlayer.prepare()
        }
    }

    override fun release() {
        super.release()
        // The media DRM counts its references: the release call frees it once the count hits
        // zero.
        drmSessionManager?.release()
    }

    /**
     * Supplies the base adapter with a factory reading over HTTP; setResource builds its sources
     * through createMediaSource instead.
     */
    override fun createMediaSourceFactory(): MediaSource.Factory {
        return DefaultMediaSourceFactory(httpDataSourceFactory)
    }

    private fun createMediaSource(
        drmSessionManager: DrmSessionManager,
        uri: Uri
    ): MediaSource {
        // The type comes from the URI alone, for example a path ending in .mpd gives DASH and
        // .m3u8 gives HLS; any type outside the four handled here throws IllegalStateException.
        val type = Util.inferContentType(uri)
        // Returns the same session manager for every item that asks.
        val sessionProvider = DrmSessionManagerProvider { drmSessionManager }
        return when (type) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(httpDataSourceFactory).run {
                setManifestParser(FallbackChunkSource(daiProvider))
                setLoadErrorHandlingPolicy(checkNotNull(loadErrorPolicy) { LOAD_ERROR_POLICY_MESSAGE })
                setDrmSessionManagerProvider(sessionProvider)
                createMediaSource(MediaItem.fromUri(uri))
            }
            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(httpDataSourceFactory).run {
                setManifestParser(SsManifestParser())
                setLoadErrorHandlingPolicy(checkNotNull(loadErrorPolicy) { LOAD_ERROR_POLICY_MESSAGE })
                setDrmSessionManagerProvider(sessionProvider)
                createMediaSource(MediaItem.fromUri(uri))
            }
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(httpDataSourceFactory).run {
                setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
                setLoadErrorHandlingPolicy(checkNotNull(loadErrorPolicy) { LOAD_ERROR_POLICY_MESSAGE })
                setDrmSessionManagerProvider(sessionProvider)
                createMediaSource(MediaItem.fromUri(uri))
            }
            C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(httpDataSourceFactory).run {
                setLoadErrorHandlingPolicy(loadErrorPolicy)
                setDrmSessionManagerProvider(sessionProvider)
                createMediaSource(MediaItem.fromUri(uri))
            }
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }
}
