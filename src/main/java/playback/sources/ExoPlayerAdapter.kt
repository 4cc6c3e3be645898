package playback.sources

import analytics.AnalyticsHelper
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaCodec
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config.sources.RemoteConfig
import app.player.plugin.PluginHolder
import app.resource.LocalResource
import app.resource.MediaSourceItem
import app.resource.UriResource
import audio.AudioPreferences
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.d0_2
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.n_2
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w_2
import fr.m6.m6replay.analytics.CrashlyticsTaggingPlan
import fr.m6.m6replay.media.player.BasePlayer
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.player.PlayerState.Status.BUFFERING_END
import fr.m6.m6replay.media.player.PlayerState.Status.BUFFERING_START
import fr.m6.m6replay.media.player.PlayerState.Status.COMPLETED
import fr.m6.m6replay.media.player.PlayerState.Status.ERROR
import fr.m6.m6replay.media.player.PlayerState.Status.PAUSED
import fr.m6.m6replay.media.player.PlayerState.Status.PLAYING
import fr.m6.m6replay.media.player.PlayerState.Status.PREPARED
import fr.m6.m6replay.media.player.PlayerState.Status.READY
import fr.m6.m6replay.media.player.PlayerState.Status.SEEK_END
import fr.m6.m6replay.media.player.PlayerState.Status.SEEK_START
import fr.m6.m6replay.media.player.PlayerState.Status.STOPPED
import java.io.IOException
import layout.LayoutHelper
import me.e_2
import ne.b_2
import pg.d_2
import rf.l_2
import rg.a_2
import rg.i0_2
import sg.m_2
import subtitles.SubtitlePresenter
import fr.m6.m6replay.feature.track.preferred.TrackPreferences

abstract class ExoPlayerAdapter<ResourceType : MediaSourceItem>(
    private val context: Context,
    private val config: RemoteConfig,
    private val trackPreferences: TrackPreferences,
    private val bandwidthMeter: d_2,
    private val crashlyticsTaggingPlan: CrashlyticsTaggingPlan
) : BasePlayer<ResourceType>() {

    /**
     * Bound to the main looper, so posted error reports always run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var player: k_2? = null

    /**
     * Kept as Lazy so isInitialized() can tell whether a view was ever created, and a view that
     * was never made is never built just to be detached.
     */
    private val textureViewHolder = lazy { TextureView(context) }
    private val surfaceViewHolder = lazy { SurfaceView(context) }

    private val subtitleView: SubtitleView by lazy {
        SubtitleView(context).apply {
            setApplyEmbeddedStyles(true)
            setApplyEmbeddedFontSizes(true)

            // On leanback devices, subtitles are padded 48dp on the sides and 27dp at top and
            // bottom. At a density of 2.0 that is 96px and 54px.
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
                val paddingSide = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    48f,
                    context.resources.displayMetrics
                ).toInt()

                val paddingBottom = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    27f,
                    context.resources.displayMetrics
                ).toInt()

                setPadding(
                    paddingSide,
                    paddingBottom,
                    paddingSide,
                    paddingBottom
                )
            }
        }
    }

    internal val rootView by lazy {
        object : FrameLayout(context) {
            override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                super.onSizeChanged(w, h, oldw, oldh)
                // Hide the subtitles while resizing and show them again shortly after
                if (subtitleView.visibility == View.VISIBLE) {
                    subtitleView.visibility = View.INVISIBLE
                    subtitleView.postDelayed({ subtitleView.visibility = View.VISIBLE }, 64L)
                }
            }
        }.apply {
            // Create layout params that fills the parent
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )

            // Added after videoLayout, so subtitles draw above the video.
            addView(videoLayout, layoutParams)
            addView(subtitleLayout, layoutParams)
        }
    }

    internal val videoLayout by lazy {
        AspectRatioFrameLayout(context).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    internal val subtitleLayout by lazy {
        AspectRatioFrameLayout(context).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            // Sized by subtitleLayout, which gets the same aspect ratio as the video, so cues stay
            // over the picture.
            addView(subtitleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private var trackingHelper: PluginHolder? = null
    private var audioPreferences: AudioPreferences? = null
    private var subtitlePreferences: SubtitlePresenter? = null
    private var analyticsHelper: AnalyticsHelper<ResourceType>? = null
    /**
     * Cleared by the first ready or idle state, so PREPARED and READY fire once per preparation.
     */
    protected var isPreparing = false
    protected var savedPosition = 0L
    /**
     * Set by stop() and cleared by reset() or by the next play().
     */
    private var wasStopped = false
    // Last playback state reported by the player, starting as idle
    private var playbackState = 1
    /**
     * Counts frames across the current player and is reset to 0 in releasePlayer().
     */
    private var droppedFrameCount = 0

    init {
        trackingHelper = PluginHolder().also { addPlugin(it) }
        addPlugin(LayoutHelper(videoLayout, subtitleLayout))
    }

    /**
     * Returns null rather than throwing, but reports to Crashlytics each time it is called with no
     * player. pause() and stop() read the field directly and report nothing.
     */
    protected fun getPlayer(): j_2? {
        if (player != null) {
            return player
        }
        val e = IllegalStateException("ExoPlayer is null")
        crashlyticsTaggingPlan.reportException(e)
        return null
    }

    override fun reset() {
        super.reset()
        wasStopped = false
        savedPosition = 0L
    }

    /**
     * After stop() the player has been released, so the first play() only clears the flag and
     * leaves nothing to resume.
     */
    override fun play() {
        if (wasStopped) {
            wasStopped = false
        } else {
            getPlayer()?.n0(true)
        }
    }

    /**
     * The player position is relative to the current window. With a window offset of 60000 ms and
     * a player position of 5000 ms, this returns 65000 ms.
     */
    override fun getCurrentPosition(): Long {
        val player = getPlayer()
        var position = 0L
        if (player != null) {
            position = player.currentPosition
            position += getWindowOffset(player)
        }

        return position
    }

    /**
     * The window default position is used only when O() is true. The offset is added the same way
     * as in getCurrentPosition.
     */
    override fun getDefaultPosition(): Long {
        val player = getPlayer() ?: return 0

        var position = 0L
        if (player.O()) {
            val window = getCurrentWindow(player)
            if (window != null) {
                position = window.a()
            }
        }

        // If window not start at 0, need to add the offset
        position += getWindowOffset(player)
        return position
    }

    /**
     * Takes an absolute position and subtracts the window offset. For 65000 with an offset of
     * 60000, the player seeks to 5000.
     */
    override fun seekTo(position: Long) {
        val player = getPlayer()
        if (player != null && player.currentPosition != position) {
            val windowOffset = getWindowOffset(player)
            player.P(position - windowOffset)
        }
    }

    override fun setResource(resource: ResourceType) {
        this.resource = resource

        // The analytics plugin is added at most once, and only when ads are enabled.
        if (analyticsHelper == null && config.isAdsEnabled) {
            val plugin = AnalyticsHelper<ResourceType>(this)
            addPlugin(plugin)
            analyticsHelper = plugin
        }

        // The player is built once and then kept across setResource calls until stop() or
        // release() clears it.
        if (player == null) {
            // Configure the builder with the media source factory and the bandwidth meter, then build it
            val builder = j_2.b_2(context, e_2(context))
            val mediaSourceFactory = createMediaSourceFactory()
            // Every builder field write is preceded by the check on builder.r, and r is set only
            // after the last write.
            a_2.e(!builder.r)
            builder.d = me.i_2(mediaSourceFactory, 0)
            a_2.e(!builder.r)
            builder.g = me.l_2(bandwidthMeter, 0)
            a_2.e(!builder.r)
            builder.r = true

            player = k_2(builder, null)
            getPlayer()?.let { player ->
                player.o(playerListener)

                // Handle audio
                val audioPreferences = AudioPreferences(player)
                audioPreferences.setLayout(trackPreferences.audioLayout())
                audioPreferences.setAudioRole(trackPreferences.audioRole())
                addPlugin(audioPreferences)
                this.audioPreferences = audioPreferences

                // Handle subtitles
                val subtitlePresenter = SubtitlePresenter(subtitleView, player)
                subtitlePresenter.selectLanguage(trackPreferences.subtitleLanguage())
                subtitlePresenter.setSubtitleRole(trackPreferences.subtitleRole())
                addPlugin(subtitlePresenter)
                subtitlePreferences = subtitlePresenter

                // Skipped after release(), which sets trackingHelper to null.
                trackingHelper?.let { trackingHelper ->
                    // Handle tracking
                    val analyticsTracker = ok.c_2(player)
                    analyticsTracker.u = bandwidthMeter
                    trackingHelper.controller = analyticsTracker
                    trackingHelper.plugin?.n0(analyticsTracker)
                }
            }
        }
    }

    override fun release() {
        // reset() runs first, then releasePlayer() removes the audio and subtitle plugins, then
        // every remaining plugin is dropped.
        reset()
        releasePlayer()
        plugins.clear()
        // Cleared only after releasePlayer(), which still uses trackingHelper. Once null, a later
        // setResource builds a player with no tracking controller.
        trackingHelper = null
        analyticsHelper = null
    }

    override fun stop() {
        setStatus(STOPPED)
        // Read before releasePlayer() sets player to null; 0 when there was no player.
        savedPosition = player?.currentPosition ?: 0
        wasStopped = true
        releasePlayer()
    }

    override fun applyPlaybackSpeed(speed: Float) {
        getPlayer()?.d(speed)
    }

    public abstract fun createMediaSourceFactory(): MediaSource.Factory?

    override fun getVolume(): Float {
        val player = getPlayer()
        var volume = 0F

        if (player != null) {
            val audioComponent = player.b()
            if (audioComponent != null) {
                volume = audioComponent.o
            }
        }

        return volume
    }

    override fun getBufferedPosition(): Long {
        val player = getPlayer()
        var bufferedPosition = 0L

        if (player != null) {
            bufferedPosition = player.e()
        }

        return bufferedPosition
    }

    override fun getDuration(): Long {
        val player = getPlayer()
        var duration = 0L

        if (player != null) {
            duration = player.getDuration()
        }

        return duration
    }

    override fun getView(): View {
        return rootView
    }

    override fun getBufferedDuration(): Long {
        // Read from the bandwidth meter, not the player, so it does not depend on a player
        // existing.
        return bandwidthMeter.e()
    }

    override fun getVideoWidth(): Int {
        var videoWidth = 0

        val player = getPlayer()
        if (player != null) {
            val videoFormat = player.F()
            if (videoFormat != null) {
                videoWidth = videoFormat.p
            }
        }

        return videoWidth
    }

    override fun getSeekPosition(): Long {
        var seekPosition = 0L
        val player = getPlayer()
        if (player != null) {
            val timeline = player.p()
            if (timeline != null) {
                seekPosition = timeline.v
            }
        }
        return seekPosition
    }

    override fun pause() {
        player?.n0(false)
    }

    override fun getTimeShiftOffset(): Long {
        return getPlayer()?.h() ?: 0
    }

    override fun getDroppedFrames(): Int {
        return droppedFrameCount
    }

    private val playerListener = object : b_2 {

        override fun A(eventTime: b_2.a_2, text: String) {}

        override fun D(eventTime: b_2.a_2) {
            setStatus(SEEK_START)
        }

        override fun e0() {}

        override fun v0(player: w_2, events: b_2.b_3) {}

        override fun f0(
            eventTime: b_2.a_2,
            oldPosition: w_2.d_2,
            newPosition: w_2.d_2,
            reason: Int
        ) {
        }

        override fun s0(eventTime: b_2.a_2, error: Exception) {}

        override fun A0() {}

        override fun F(eventTime: b_2.a_2, text: String) {}

        override fun Q(eventTime: b_2.a_2, metadata: Metadata) {}

        // On ready, the order is BUFFERING_END (only after buffering), then PREPARED and READY
        // once per preparation, then PLAYING or PAUSED.
        override fun I(eventTime: b_2.a_2, state: Int) {
            when (state) {
                // idle
                1 -> {
                    setStatus(STOPPED)
                    isPreparing = false
                }
                // ended
                4 -> {
                    setStatus(COMPLETED)
                }
                // buffering
                2 -> {
                    setStatus(BUFFERING_START)
                }
                // ready
                3 -> {
                    if (playbackState == 2) {
                        setStatus(BUFFERING_END)
                    }

                    if (isPreparing) {
                        isPreparing = false
                        setStatus(PREPARED)
                        setStatus(READY)
                    }

                    setStatus(if (getPlayer()?.B() == true) PLAYING else PAUSED)
                }
            }

            // Must stay after the when, so the ready branch still sees the previous state and
            // emits BUFFERING_END only on a buffering to ready change.
            playbackState = state
        }

        override fun W(eventTime: b_2.a_2, info: n_2?) {}

        override fun Y(
            eventTime: b_2.a_2,
            playWhenReady: Boolean,
            reason: Int
        ) {
            setStatus(if (playWhenReady) PLAYING else PAUSED)
        }

        override fun I0(eventTime: b_2.a_2) {
            setStatus(SEEK_END)
        }

        override fun K(
            eventTime: b_2.a_2,
            videoSize: m_2
        ) {
            // Both layouts get the same ratio so the subtitle area matches the video area.
            val ratio = videoSize.o * videoSize.r / videoSize.p
            videoLayout.setAspectRatio(ratio)
            subtitleLayout.setAspectRatio(ratio)
        }

        override fun S(
            eventTime: b_2.a_2,
            count: Int,
            first: Long,
            second: Long
        ) {
        }

        override fun d0() {}

        override fun g0(eventTime: b_2.a_2, info: e0_2) {}

        override fun i() {}

        override fun C() {}

        override fun q() {}

        override fun l0(eventTime: b_2.a_2) {}

        override fun k0(eventTime: b_2.a_2) {}

        override fun t0() {}

        override fun j0() {}

        override fun F0(eventTime: b_2.a_2, error: Exception) {}

        override fun y() {}

        override fun c0() {}

        override fun o0(eventTime: b_2.a_2, parameters: v_2) {}

        override fun p0(eventTime: b_2.a_2, value: Int) {}

        override fun L(eventTime: b_2.a_2) {}

        override fun M0() {}

        override fun r0(eventTime: b_2.a_2, value: Float) {}

        override fun L0(eventTime: b_2.a_2, flag: Boolean) {}

        override fun H(eventTime: b_2.a_2, text: String) {}

        override fun B() {}

        override fun E(eventTime: b_2.a_2) {}

        override fun Z(eventTime: b_2.a_2, value: Int) {}

        override fun a0() {}

        override fun G(eventTime: b_2.a_2, data: l_2?, error: IOException) {}

        override fun J(eventTime: b_2.a_2, text: String) {}

        override fun C0() {}

        override fun h0(eventTime: b_2.a_2, flag: Boolean) {}

        override fun U() {}

        override fun N(eventTime: b_2.a_2, data: l_2?) {}

        override fun n0(eventTime: b_2.a_2, output: Any) {}

        override fun E0() {}

        override fun R() {}

        override fun P(eventTime: b_2.a_2, info: n_2?) {}

        override fun O(eventTime: b_2.a_2, counters: re.e_2) {}

        override fun K0(eventTime: b_2.a_2) {}

        override fun V(eventTime: b_2.a_2?) {}

        override fun b0() {}

        // Counts add up across callbacks, so the total covers the player's whole life.
        override fun y0(eventTime: b_2.a_2, count: Int) {
            droppedFrameCount += count
        }

        override fun v() {}

        override fun H0(
            eventTime: b_2.a_2,
            count: Int,
            first: Long,
            second: Long
        ) {
        }

        override fun i0() {}

        override fun q0(eventTime: b_2.a_2, error: PlaybackException) {
            // Posted to the main looper, so notifyError and the ERROR status run after this
            // callback returns.
            handler.post { notifyError(error.errorCodeName, error) }
        }

        override fun D0(eventTime: b_2.a_2, first: Int, second: Int) {}

        override fun m0() {}

        override fun r() {}

        override fun M(eventTime: b_2.a_2, value: Int) {}

        override fun B0(eventTime: b_2.a_2, flag: Boolean) {}

        override fun u0() {}

        override fun x0() {}

        override fun J0(eventTime: b_2.a_2, data: l_2?) {}

        override fun z0() {}

        override fun T(eventTime: b_2.a_2) {}

        override fun X(
            eventTime: b_2.a_2,
            info: rf.k_2,
            data: l_2
        ) {
        }

        override fun z(eventTime: b_2.a_2, value: Int) {}

        override fun G0() {}

        override fun a() {}

        override fun w0() {}
    }

    /**
     * Retrieve the [d0_2.d_2] associated
     * with the current window index if any
     *
     * @param playerInstance: The player on which the queried window is
     * @return The window or null
     */
    private fun getCurrentWindow(playerInstance: w_2): d0_2.d_2? {
        // Returns null for an empty timeline or a window index of -1.
        val currentTimeline = playerInstance.v()
        val currentWindowIndex = playerInstance.M()
        if (!currentTimeline.r() && currentWindowIndex != -1) {
            currentTimeline.o(currentWindowIndex, currentWindow)
            return currentWindow
        }
        return null
    }

    /**
     * Compute the offset between the beginning of the file, and the current window beginning,
     * in case window begin is not at 0
     *
     * @param playerInstance: The player on which the window is
     * @return The offset in milliseconds
     */
    private fun getWindowOffset(playerInstance: w_2): Long {
        // Checks O() on getPlayer() but reads the window from playerInstance. Returns 0 when there
        // is no player or no current window.
        val currentPlayer = getPlayer()
        var windowOffset = 0L
        if (currentPlayer != null && currentPlayer.O()) {
            val currentWindow = getCurrentWindow(playerInstance)
            if (currentWindow != null) {
                windowOffset = currentWindow.t
            }
        }
        return windowOffset
    }

    /**
     * The cause name becomes "null" when there is no cause. isExtractorError is true for crypto,
     * DRM session or decoder init causes, or when isFatalError forces it.
     */
    open fun notifyError(code: String, exception: PlaybackException? = null, isFatalError: Boolean = false) {
        val cause = exception?.cause
        val causeName = cause.toString()
        val isExtractorError = cause is MediaCodec.CryptoException
                || cause is DrmSession.DrmSessionException
                || cause is MediaCodecRenderer.DecoderInitializationException
                || isFatalError
        source = PlayerState.Source(code, causeName, isExtractorError)
        setStatus(ERROR)
    }

    /**
     * The listener is removed before the player is released, so no state change from the release
     * reaches setStatus. The dropped frame count restarts at 0 for the next player.
     */
    private fun releasePlayer() {
        audioPreferences?.let { plugins.remove(it) }
        audioPreferences = null
        subtitlePreferences?.let { plugins.remove(it) }
        subtitlePreferences = null
        trackingHelper?.apply {
            controller?.A0()
            plugin?.f0(true)
        }
        player?.a(playerListener)
        player?.f0()
        player = null
        droppedFrameCount = 0
    }

    private fun detachView(exoPlayer: j_2, view: View) {
        videoLayout.removeView(view)

        when (val target: Any = view) {
            is TextureView -> {
                exoPlayer.E(target)
            }
            is SurfaceView -> {
                exoPlayer.N(target)
            }
            is Surface -> {
                exoPlayer.i(target)
            }
            is SurfaceHolder -> {
                exoPlayer.z(target)
            }
        }
    }

    private fun attachView(exoPlayer: j_2, view: View) {
        // Added only once, at index 0, so it stays below any other child of videoLayout.
        if (view.parent == null) {
            videoLayout.addView(
                view,
                0,
                view.layoutParams ?: FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        when (val target: Any = view) {
            is TextureView -> {
                exoPlayer.x(target)
            }
            is SurfaceView -> {
                exoPlayer.l(target)
            }
            is Surface -> {
                exoPlayer.f(target)
            }
            is SurfaceHolder -> {
                exoPlayer.m(target)
            }
        }
    }

    protected fun attachVideoView(exoPlayer: j_2, resource: ResourceType?) {

        // Before Nougat, use a TextureView except for local resources
        // and for URIs whose inferred content type is 0
        val useTextureView =
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) && (resource !is UriResource || i0_2.M(resource.uri) != 0) &&
            (resource !is LocalResource)

        if (useTextureView) {
            // Only a view that already exists is detached before the other one is attached.
            if (surfaceViewHolder.isInitialized()) {
                detachView(exoPlayer, surfaceViewHolder.value)
            }
            attachView(exoPlayer, textureViewHolder.value)
        } else {
            if (textureViewHolder.isInitialized()) {
                detachView(exoPlayer, textureViewHolder.value)
            }
            attachView(exoPlayer, surfaceViewHolder.value)
        }
    }

    override fun getPlayerName(): String {
        return "exoplayer"
    }
    /**
     * Contains the window currently being played.
     * This single object is reused and reconfigured on window change,
     * so DO NOT copy this object
     */
    private val currentWindow = d0_2.d_2()

}
