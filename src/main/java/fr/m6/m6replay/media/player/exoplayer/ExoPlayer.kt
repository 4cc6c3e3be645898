/*
 * Adapts a SimpleExoPlayer to the app's AbstractPlayer contract, owning its track selector,
 * bandwidth meter, Widevine DRM session manager and a view tree in which the video view sits
 * beneath a subtitle view. setResource drives each load: a DAI plugin may rewrite the URI, DRM
 * upfront tokens and the Widevine security level are configured, a render view is chosen, and the
 * media source is prepared before any initial seek. Positions given to callers are absolute, built
 * by adding the current window's offset within its first period to the player's window-relative
 * times, and seekTo subtracts that offset again. Plugins registered during construction share the
 * same player and track selector instances, so field order matters.
 */
package fr.m6.m6replay.media.player.exoplayer

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Util

import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.heartbeat.SessionAuthenticationProvider
import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import player.content.LayoutDrmMetaData
import player.content.LiveDrmMetaData
import player.content.ReplayDrmMetaData
import fr.m6.m6replay.media.player.AbstractPlayer
import fr.m6.m6replay.media.player.PlayerState
import app.resource.MediaSourceItem as Resource
import fr.m6.m6replay.media.player.UriResource
import fr.m6.m6replay.media.player.exoplayer.ExoPlayerAudioTracksPlugin
import fr.m6.m6replay.media.player.plugin.dai.ExoPlayerDaiPlugin
import fr.m6.m6replay.media.player.exoplayer.ExoPlayerSubtitlesPlugin
import fr.m6.m6replay.media.player.plugin.youbora.ExoPlayerYouboraControlPlugin
import app.media.SecurityLevel
import app.media.querySecurityLevel

/**
 * Properties initialise top to bottom, so the player exists before the plugin fields that capture
 * it and before registerPlugin injects it into a DAI plugin; isDrmCompatibilityActivated decides
 * whether setResource touches the Widevine security level at all.
 */
class ExoPlayer(private val context: Context,
                private val factory: ExoPlayerFactory,
                drmServerBaseUrl: String,
                private val isDrmCompatibilityActivated: Boolean) : AbstractPlayer() {
    private var preparing = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both render views are lazy so that only the kind a resource needs is created; setResource
     * checks isInitialized before clearing the other one so it is not built just to be removed.
     */
    private val textureView = lazy { object : TextureView(context) {} }
    private val surfaceView = lazy { object : SurfaceView(context) {} }
    private var previousPlaybackState = Player.STATE_IDLE

    /**
     * Null when the device cannot create a Widevine MediaDrm, in which case the session manager
     * below falls back to DUMMY; release also sets it back to null after releasing it.
     */
    private var mediaDrm: FrameworkMediaDrm? = try {
        FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
    } catch (e: UnsupportedDrmException) {
        null
    }
    /**
     * Serves the session manager's key requests through an OkHttp data source built from the
     * factory's client and user agent, against drmServerBaseUrl.
     */
    private val mediaDrmCallback: WidevineDrmTodayMediaDrmCallback =
        WidevineDrmTodayMediaDrmCallback(context, OkHttpDataSourceFactory(factory.okHttpClient, factory.userAgent), drmServerBaseUrl)

    // Listener
    private val analyticsListener: AnalyticsListener = object : AnalyticsListener {}

    // Track selector
    private val trackSelector: DefaultTrackSelector =
        DefaultTrackSelector(factory.context, AdaptiveTrackSelection.Factory())

    // DRM manager
    private val drmSessionManager: DrmSessionManager =
        mediaDrm?.let {
            // The app-managed provider makes the session manager use this exact FrameworkMediaDrm
            // instance, so security-level properties set on it in setResource apply to playback.
            DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, ExoMediaDrm.AppManagedProvider(it))
                .build(mediaDrmCallback)
        } ?: DrmSessionManager.DUMMY

    // Bandwidth manager
    private val bandwidthMeter: BandwidthMeter =
        DefaultBandwidthMeter.getSingletonInstance(context)

    // Subtitle view
    private val subtitleView = SubtitleView(context).apply {
        setApplyEmbeddedStyles(true)
        setApplyEmbeddedFontSizes(true)

        // On API 21+ devices with the leanback feature, subtitles get extra padding.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK))
        ) {
            // Converts dp to pixels with the screen density; at density 2.0 the 27 dp bottom
            // padding becomes 54 px and the 48 dp horizontal padding 96 px, truncated by toInt.
            val defaultBottomPaddingInPixel = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_LEANBACK_BOTTOM_PADDING_IN_DP.toFloat(),
                context.resources.displayMetrics
            )
                .toInt()

            val defaultHorizontalPaddingInPixel = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_LEANBACK_HORIZONTAL_PADDING_IN_DP.toFloat(),
                context.resources.displayMetrics
            )
                .toInt()

            // setPadding takes left, top, right, bottom, so the top edge receives the bottom value
            // as well.
            setPadding(
                defaultHorizontalPaddingInPixel,
                defaultBottomPaddingInPixel,
                defaultHorizontalPaddingInPixel,
                defaultBottomPaddingInPixel
            )
        }
    }

    // Player
    private val player = run {
        // The player is built with the same track selector and bandwidth meter that the plugins
        // below receive, so the subtitle and audio-track plugins act on the selector the player
        // uses and the Youbora plugin reads the same meter.
        val renderersFactory = DefaultRenderersFactory(factory.context)
        SimpleExoPlayer.Builder(factory.context, renderersFactory).apply {
            setTrackSelector(trackSelector)
            setBandwidthMeter(bandwidthMeter)
        }.build()
            .also { exoPlayer -> exoPlayer.addAnalyticsListener(analyticsListener) }

    }

    // Container
    private val container = AspectRatioFrameLayout(this@ExoPlayer.context).apply {
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // The subtitle view is added first; render views are later inserted at index 0, which
        // keeps subtitles drawn above the video.
        addView(subtitleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Registered during construction through the overridden registerPlugin, which works here only
     * because player is already initialised above.
     */
    private val subtitlesPlugin = ExoPlayerSubtitlesPlugin(player, subtitleView, trackSelector).also { registerPlugin(it) }

    init {
        registerPlugin(ExoPlayerAudioTracksPlugin(player, trackSelector))
    }

    private val youboraPlugin = ExoPlayerYouboraControlPlugin(player, bandwidthMeter).also { registerPlugin(it) }

    /**
     * Scratch window reused by getCurrentWindow; Timeline.getWindow fills and returns this same
     * instance, so a returned window is overwritten by the next call and should not be kept.
     */
    private val window = Timeline.Window()

    /**
     * The error is stored before ERROR is signalled, so it is already in place when the state
     * change is handled.
     */
    private fun onError(type: PlayerState.Error.Type, e: Exception) {
        mLastError = PlayerState.Error(type, e.toString())
        onStateChanged(PlayerState.Status.ERROR)
    }

    /**
     * Acts only when the subtitles plugin is enabled and the view is showing; the view is made
     * invisible, then restored 64 ms later through postDelayed on the view itself.
     */
    private fun temporarilyHideSubtitlesView() {
        if (subtitlesPlugin.enabled && subtitleView.visibility == View.VISIBLE) {
            subtitleView.visibility = View.INVISIBLE
            // Show the subtitles again shortly after
            subtitleView.postDelayed({ subtitleView.visibility = View.VISIBLE }, 64)
        }
    }

    /**
     * Removes the view from the container first, then unbinds it from the player by its concrete
     * type, mirroring the dispatch in setRenderTarget.
     */
    private fun clearRenderTarget(renderTarget: View) {
        container.removeView(renderTarget)
        when (renderTarget) {
            is TextureView -> {
                player.clearVideoTextureView(renderTarget)
            }
            is SurfaceView -> {
                player.clearVideoSurfaceView(renderTarget)
            }
            is Surface -> {
                player.clearVideoSurface(renderTarget)
            }
            is SurfaceHolder -> {
                player.clearVideoSurfaceHolder(renderTarget)
            }
        }
    }

    override fun getBitrate(): Long {
        // Reads the bitrate of the currently selected video format, or 0 when no video format is
        // known yet.
        return player.videoFormat?.bitrate?.toLong() ?: 0
    }

    override fun getBufferedRange(): PlayerState.TimeRange {
        // The start is fixed at 0; the end is the buffered position shifted into absolute time,
        // e.g. 20 000 ms buffered in a window offset by 3 600 000 ms gives 3 620 000.
        return PlayerState.TimeRange(0, player.bufferedPosition + getCurrentWindowPositionInFirstPeriodMs(player))
    }

    override fun getCurrentPosition(): Long {
        // Absolute position: for a window whose start lies 3 600 000 000 us into its first period
        // the offset is 3 600 000 ms, so a window position of 5 000 ms is reported as 3 605 000.
        return player.currentPosition + getCurrentWindowPositionInFirstPeriodMs(player)
    }

    /**
     * Returns null when the timeline is empty or there is no window index, so callers fall back to
     * 0.
     */
    private fun getCurrentWindow(player: Player): Timeline.Window? {
        val timeline = player.currentTimeline
        val windowIndex = player.currentWindowIndex
        return if (timeline.isEmpty || windowIndex == C.INDEX_UNSET) {
            null
        } else {
            timeline.getWindow(windowIndex, window)
        }
    }

    private fun getCurrentWindowPositionInFirstPeriodMs(player: Player): Long {
        val positionMs = getCurrentWindow(player)?.run {
            // Converts the window's start offset within its first period from microseconds to
            // milliseconds; 0 when no window exists.
            C.usToMs(positionInFirstPeriodUs)
        } ?: 0
        return positionMs
    }

    override fun getDefaultPosition(): Long {
        // The window's default start position plus the offset, giving an absolute time comparable
        // with getCurrentPosition.
        return (getCurrentWindow(player)?.defaultPositionMs ?: 0) + getCurrentWindowPositionInFirstPeriodMs(
            player
        )
    }

    override fun getDuration(): Long {
        return player.duration
    }

    override fun getSeekRange(): PlayerState.TimeRange {
        val windowPositionMs = getCurrentWindowPositionInFirstPeriodMs(player)
        // The seekable span is the whole current window in absolute time, from the offset to
        // offset plus window duration; with no window both ends are 0.
        return PlayerState.TimeRange(
            windowPositionMs,
            (getCurrentWindow(player)?.durationMs ?: 0) + windowPositionMs
        )
    }

    override fun getView(): View {
        return container
    }

    override fun pause() {
        player.playWhenReady = false
    }

    override fun play() {
        player.playWhenReady = true
    }

    override fun registerPlugin(plugin: fr.m6.m6replay.media.player.Player.Plugin) {
        // ExoPlayer inject its player into DAI plugin
        if (plugin is ExoPlayerDaiPlugin) {
            plugin.player = player
        }

        super.registerPlugin(plugin)
    }

    /**
     * Order matters: reset stops the player and clears its media, then the player itself is
     * released, then the DRM object the session manager was built around.
     */
    override fun release() {
        // Reset media source and analytics
        reset()

        // Release player
        player.release()

        // Release the app-managed media DRM
        mediaDrm?.release()
        mediaDrm = null

        youboraPlugin.release()
    }

    /**
     * stop(true) also clears the player's media and resets its position, unlike the plain stop
     * used in setResource; the Youbora plugin is released on every reset.
     */
    override fun reset() {
        super.reset()

        // Reset media source
        player.stop(true)

        youboraPlugin.release()
    }

    override fun seekTo(positionMs: Long) {
        if (player.currentPosition == positionMs) {
            return
        }

        // Seek
        val windowPositionMs = positionMs - getCurrentWindowPositionInFirstPeriodMs(player)
        // Converts the absolute target back to a position within the current window, e.g. 3 610
        // 000 minus an offset of 3 600 000 seeks to 10 000 ms.
        player.seekTo(player.currentWindowIndex, windowPositionMs)
    }

    private fun setRenderTarget(target: View) {
        // A view already attached is left where it is; a new one is inserted at index 0, beneath
        // the subtitle view, filling the container unless it already carries layout params.
        if (target.parent == null) {
            val params = target.layoutParams?: FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            container.addView(target, 0, params)
        }

        when (target) {
            is TextureView -> {
                player.setVideoTextureView(target)
            }
            is SurfaceView -> {
                player.setVideoSurfaceView(target)
            }
            is Surface -> {
                player.setVideoSurface(target)
            }
            is SurfaceHolder -> {
                player.setVideoSurfaceHolder(target)
            }
        }
    }

    override fun setResource(resource: Resource) {
        // Only UriResource is handled; any other MediaSourceItem makes this cast throw
        // ClassCastException.
        var uriResource = resource as UriResource
        // If a DAI plugin is registered and returns a URI, the resource is rebuilt around it with
        // every other field kept.
        getPlugin(ExoPlayerDaiPlugin::class.java)?.also { daiPlugin ->
            daiPlugin.getUri(uriResource.uri)?.let { uri ->
                uriResource = UriResource(uri, uriResource.externalSubtitles, uriResource.position, uriResource.metadata, uriResource.useDrmCompatibility, uriResource.type )
            }
        }

        // Reset DRM params
        mediaDrmCallback.reset()
        // Upfront tokens are requested only for an authenticated user; without metadata or
        // authentication the callback stays in the state reset just above.
        uriResource.metadata?.also { metaData ->
            val authData = SessionAuthenticationProvider.getAuthenticationInfo()
            if (authData is AuthenticatedUserInfo) {
                // Each metadata kind uses its own use case: replay by clip id, live by channel
                // code, layout by its DRM config; the result is handed to the callback, not
                // awaited here.
                val tokenSingle = when (metaData) {
                    is ReplayDrmMetaData -> {
                        mediaDrmCallback.getVideoUpfrontTokenUseCase
                                .getVideoUpfrontToken(authData, metaData.clipId)
                    }
                    is LiveDrmMetaData -> {
                        mediaDrmCallback.getLiveUpfrontTokenUseCase
                            .getLiveUpfrontToken(authData, metaData.channelCode)
                    }
                    is LayoutDrmMetaData -> {
                        mediaDrmCallback.getLayoutUpfrontTokenUseCase
                            .getLayoutUpfrontToken(metaData.drmConfig)
                    }
                }

                // Set upfront token
                mediaDrmCallback.upfrontTokenSingle = tokenSingle
            }
        }

        // Force the Widevine L3 security level if needed (DRM compatibility)
        if (isDrmCompatibilityActivated) {
            // Skipped when the device has no Widevine MediaDrm.
            mediaDrm?.also { frameworkMediaDrm ->
                val isDrmCompatibilityActivated = uriResource.useDrmCompatibility
                val drmInfo = querySecurityLevel()
                try {
                    // Only devices reporting a known L1 level are touched: the resource's
                    // useDrmCompatibility flag selects L3, otherwise L1 is set back, so a
                    // downgrade for one resource does not carry over to the next; any failure
                    // keeps the current level.
                    if (drmInfo is SecurityLevel.Known && drmInfo.level == "L1") {
                        if (isDrmCompatibilityActivated) {
                            frameworkMediaDrm.mediaDrm.setPropertyString("securityLevel", "L3")
                        } else {
                            frameworkMediaDrm.mediaDrm.setPropertyString("securityLevel", "L1")
                        }
                    }
                } catch (exception: Exception) {
                    // Security level could not be changed, keep the current one
                }
            }
        }

        // Stops current playback before render views are swapped and the new source is set.
        stop()

        // API 24 and later always use a SurfaceView; older versions use a TextureView unless the
        // URI path is inferred as DASH (for example ending in .mpd), and a URI without a path also
        // gets a TextureView.
        val useTextureView =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                false
            } else {
                val path = uriResource.uri.path
                path == null || Util.inferContentType(path) != C.TYPE_DASH
            }
        if (useTextureView) {
            // Clears the other kind of view only if it was created, so switching never
            // instantiates an unused view.
            if (surfaceView.isInitialized()) {
                clearRenderTarget(surfaceView.value)
            }
            setRenderTarget(textureView.value)
        } else {
            if (textureView.isInitialized()) {
                clearRenderTarget(textureView.value)
            }
            setRenderTarget(surfaceView.value)
        }

        // PREPARING is announced before the media source is built and prepared.
        onStateChanged(PlayerState.Status.PREPARING)
        preparing = true

        // Add media source
        val mediaSource = factory.createMediaSource(uriResource.uri, uriResource.externalSubtitles, drmSessionManager)
        // The source carries the DRM session manager, which is DUMMY when Widevine is unavailable.
        player.apply {
            setMediaSource(mediaSource)
            prepare()
        }

        // Seek to initial position if necessary
        val position = uriResource.position
        // The initial position is absolute and seekTo removes the window offset; a position of 0
        // or less leaves the player at its default start.
        if (position > 0) {
            seekTo(position)
        }
    }

    override fun stop() {
        player.stop()
    }

    /**
     * Passed straight to ExoPlayer, which takes a gain from 0 to 1.
     */
    override fun updateVolume(volume: Float) {
        player.volume = volume
    }

    override fun getName(): String {
        return "exoplayer"
    }

    companion object {
        /**
         * Leanback subtitle paddings in dp, converted to pixels in the subtitle view setup.
         */
        private const val DEFAULT_LEANBACK_BOTTOM_PADDING_IN_DP = 27
        private const val DEFAULT_LEANBACK_HORIZONTAL_PADDING_IN_DP = 48
    }
}
