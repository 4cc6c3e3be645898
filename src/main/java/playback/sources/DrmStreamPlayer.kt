package playback.sources

import android.content.Context
import android.net.Uri
import app.config.sources.RemoteConfig
import app.media.DrmSecurity
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.n_2
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.upstream.HttpDataSource
import dai.DaiPlugin
import fr.m6.m6replay.media.player.plugin.dai.DaiPluginFactory
import fr.m6.m6replay.analytics.CrashlyticsTaggingPlan
import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import fr.m6.m6replay.media.player.PlayerState
import app.resource.MediaSourceItem
import app.resource.UriResource
import pf.l_2
import fr.m6.m6replay.feature.track.preferred.TrackPreferences

private const val LOAD_ERROR_POLICY_MESSAGE =
    "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior."

class DrmStreamPlayer(
    context: Context,
    config: RemoteConfig,
    trackPreferences: TrackPreferences,
    bandwidthMeter: pg.d_2,
    daiPluginFactory: DaiPluginFactory,
    crashlyticsTaggingPlan: CrashlyticsTaggingPlan,
    private val httpDataSourceFactory: HttpDataSource.a_2,
    private val daiProvider: vf.o_2?,
    private val enforceSecurityLevel: Boolean,
    private val mediaDrmCallback: WidevineDrmTodayMediaDrmCallback
) : ExoPlayerAdapter(context, config, trackPreferences, bandwidthMeter, crashlyticsTaggingPlan) {

    private var drmSessionManager: com.google.android.exoplayer2.drm.g_2? = null
    private val daiPlugin: DaiPlugin?
    private val loadErrorPolicy: PlayerLoadErrorHandlingPolicy

    init {
        daiPluginFactory.init()
        daiPlugin = null
        loadErrorPolicy = PlayerLoadErrorHandlingPolicy()
    }

    /**
     * An error raised while an ad is playing is always reported as fatal.
     */
    override fun notifyError(errorCode: String, exception: PlaybackException?, fatal: Boolean) {
        super.notifyError(errorCode, exception, if (fatal) true else daiPlugin?.isAdPlaying == true)
    }

    override fun reset() {
        super.reset()
        daiPlugin?.reset()
    }

    override fun load(mediaSourceItem: MediaSourceItem) {
        val uriResource = mediaSourceItem as UriResource

        super.load(uriResource)

        player?.let { player ->
            daiPlugin?.start()

            // The metadata is set before the callback is handed to the session manager, so its
            // requests carry this resource's metadata.
            mediaDrmCallback.setDrmMetaData(uriResource.metadata)

            // An unsupported scheme yields null, so playback continues without a DRM session
            // manager instead of failing.
            val mediaDrm = try {
                com.google.android.exoplayer2.drm.g_2.o(me.c_2.d)
            } catch (exception: UnsupportedDrmException) {
                null
            }
            drmSessionManager = mediaDrm

            // Only devices reporting a known L1 level are changed. Compatibility mode asks for L3
            // instead, and other levels are left untouched.
            if (enforceSecurityLevel && mediaDrm != null) {
                val useDrmCompatibility = uriResource.useDrmCompatibility
                val securityLevel = DrmSecurity.querySecurityLevel()
                try {
                    if (securityLevel is DrmSecurity.SecurityLevel.Known && securityLevel.level == "L1") {
                        if (useDrmCompatibility) {
                            mediaDrm.b.setPropertyString("securityLevel", "L3")
                        } else {
                            mediaDrm.b.setPropertyString("securityLevel", "L1")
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
            // With no DRM instance, the fallback c_2.a is used so every media source still gets a
            // session manager.
            val sessionManager: com.google.android.exoplayer2.drm.c_2 = (if (manager != null) {
                val builder = DefaultDrmSessionManager.a_2()
                builder.b(me.c_2.d, com.google.android.exoplayer2.drm.f_2.a_2(manager))
                builder.a(mediaDrmCallback)
            } else {
                null
            }) ?: com.google.android.exoplayer2.drm.c_2.a
            val exoPlayer = player as k_2
            exoPlayer.k0(createMediaSource(sessionManager, uriResource.uri))

            // A saved position takes precedence over the resource's own start position. Zero or
            // negative values mean no seek.
            if (savedPosition > 0L && getCurrentWindow(player)?.c() == false) {
                seekTo(savedPosition)
            } else if (uriResource.position > 0L) {
                seekTo(uriResource.position)
            }
            exoPlayer.e0()
        }
    }

    /**
     * Reset runs before the player is released so plugins are reset while the player still exists.
     */
    override fun release() {
        reset()
        releasePlayer()
        plugins.clear()
        trackingHelper = null
        analyticsHelper = null
        // The decrement and zero check run under the manager's lock, so the release call happens
        // at most once when the counter hits zero.
        drmSessionManager?.let { manager ->
            synchronized(manager) {
                manager.c--
                if (manager.c == 0) {
                    manager.b.release()
                }
            }
        }
    }

    override fun createMediaSourceFactory(): MediaSource.Factory {
        return DefaultMediaSourceFactory(httpDataSourceFactory)
    }

    private fun createMediaSource(
        drmSessionManager: com.google.android.exoplayer2.drm.c_2,
        uri: Uri
    ): com.google.android.exoplayer2.source.a_2 {
        val type = rg.i0_2.M(uri)
        // Types 0, 1, 2 and 4 each get a dedicated factory wired to the same load error policy and
        // session manager. Any other type throws.
        return when (type) {
            0 -> DashMediaSource.Factory(httpDataSourceFactory).run {
                g = l_2(FallbackChunkSource(daiProvider), null)
                rg.a_2.d(loadErrorPolicy, LOAD_ERROR_POLICY_MESSAGE)
                e = loadErrorPolicy
                c = SessionProvider(drmSessionManager, 0)
                a(q_2.b(uri))
            }
            1 -> SsMediaSource.Factory(httpDataSourceFactory).run {
                g = l_2(SsManifestParser(), null)
                rg.a_2.d(loadErrorPolicy, LOAD_ERROR_POLICY_MESSAGE)
                e = loadErrorPolicy
                d = pf.e_2(drmSessionManager, 1)
                a(q_2.b(uri))
            }
            2 -> HlsMediaSource.Factory(httpDataSourceFactory).run {
                c = zf.a_2()
                rg.a_2.d(loadErrorPolicy, LOAD_ERROR_POLICY_MESSAGE)
                g = loadErrorPolicy
                f = HlsSessionProvider(drmSessionManager)
                a(q_2.b(uri))
            }
            4 -> n_2.b_2(httpDataSourceFactory).run {
                f(loadErrorPolicy)
                c = SessionProvider(drmSessionManager, 1)
                a(q_2.b(uri))
            }
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }
}
