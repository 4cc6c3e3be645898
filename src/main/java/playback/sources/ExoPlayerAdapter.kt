/*
 * Wraps an ExoPlayer behind the BasePlayer contract. The player is built on the first setResource
 * and torn down by stop or release. setResource builds it with the subclass's media source factory
 * and the shared bandwidth meter, then binds audio, subtitle and tracking plugins to it.
 * releasePlayer unbinds those again, so each player instance gets its own set. One
 * AnalyticsListener turns player callbacks into PlayerState statuses through setStatus; errors are
 * posted to the main thread before notifyError runs. getCurrentPosition and getDefaultPosition add
 * a window offset for dynamic (live) items, and seekTo subtracts it, so callers work on a single
 * timeline.
 */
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
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter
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
import subtitles.SubtitlePresenter
import fr.m6.m6replay.feature.track.preferred.TrackPreferences

/**
 * ResourceType limits what setResource accepts. The subclass supplies createMediaSourceFactory,
 * and attachVideoView is protected and not called within this class.
 */
abstract class ExoPlayerAdapter<ResourceType : MediaSourceItem>(
    private val context: Context,
    private val config: RemoteConfig,
    private val trackPreferences: TrackPreferences,
    private val bandwidthMeter: BandwidthMeter,
    private val crashlyticsTaggingPlan: CrashlyticsTaggingPlan
) : BasePlayer<ResourceType>() {

    /**
     * Used only to move player errors onto the main thread before notifyError runs.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Null until the first setResource and again after stop or release; reading it through
     * getPlayer while null reports to Crashlytics.
     */
    private var player: ExoPlayer? = null

    /**
     * Kept as Lazy objects rather than delegates so attachVideoView can call isInitialized and
     * detach only a view that was actually created.
     */
    private val textureViewHolder = lazy { TextureView(context) }
    private val surfaceViewHolder = lazy { SurfaceView(context) }

    /**
     * Keeps the cue styles and font sizes embedded in the subtitle track instead of overriding
     * them.
     */
    private val subtitleView: SubtitleView by lazy {
        SubtitleView(context).apply {
            setApplyEmbeddedStyles(true)
            setApplyEmbeddedFontSizes(true)

            // On leanback (TV) devices the subtitles get inner padding, converted from dp to
            // pixels for the display density, which moves cues in from the screen edges.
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

                // setPadding takes left, top, right, bottom, so the bottom value is applied to the
                // top as well.
                setPadding(
                    paddingSide,
                    paddingBottom,
                    paddingSide,
                    paddingBottom
                )
            }
        }
    }

    /**
     * Returned by getView; building it also forces videoLayout and subtitleLayout, and through the
     * latter subtitleView, to be created.
     */
    internal val rootView by lazy {
        object : FrameLayout(context) {
            override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                super.onSizeChanged(w, h, oldw, oldh)
                // Hide the subtitles while resizing and show them again shortly after
                if (subtitleView.visibility == View.VISIBLE) {
                    subtitleView.visibility = View.INVISIBLE
                    // A second resize within the delay finds the view already INVISIBLE and posts
                    // nothing, so the first posted callback alone restores it.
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

            // Later children draw on top, so this order puts the subtitle layer over the video;
            // both share one fill-parent, centered params object.
            addView(videoLayout, layoutParams)
            addView(subtitleLayout, layoutParams)
        }
    }

    /**
     * Holds whichever TextureView or SurfaceView attachVideoView picks; RESIZE_MODE_FIT
     * letterboxes it to the ratio set in onVideoSizeChanged.
     */
    internal val videoLayout by lazy {
        AspectRatioFrameLayout(context).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    /**
     * Fitted to the same ratio as the video, so cues are laid out over the picture area rather
     * than the whole root view.
     */
    internal val subtitleLayout by lazy {
        AspectRatioFrameLayout(context).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            addView(subtitleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Created in init and kept across stop; only release sets it to null, after which setResource
     * skips tracking.
     */
    private var trackingHelper: PluginHolder? = null
    /**
     * This and subtitlePreferences are per-player plugins, created in setResource and removed from
     * plugins by releasePlayer.
     */
    private var audioPreferences: AudioPreferences? = null
    private var subtitlePreferences: SubtitlePresenter? = null
    /**
     * Added at most once while non-null, so repeated stop and setResource cycles don't stack
     * duplicates; release clears it so a later setResource may add a new one.
     */
    private var analyticsHelper: AnalyticsHelper<ResourceType>? = null
    /**
     * Nothing in this class sets it to true; the listener clears it on STATE_IDLE or turns the
     * next STATE_READY into PREPARED and READY.
     */
    protected var isPreparing = false
    /**
     * Written by stop from the player's raw currentPosition, with no window offset, and zeroed by
     * reset; this class never reads it.
     */
    protected var savedPosition = 0L
    /**
     * Set by stop and consumed by the next play, which clears it instead of touching the already
     * released player.
     */
    private var wasStopped = false
    // Last playback state reported by the player, starting as idle
    private var playbackState = Player.STATE_IDLE
    /**
     * Accumulates onDroppedVideoFrames counts and is zeroed in releasePlayer, so it counts frames
     * for the current player instance only.
     */
    private var droppedFrameCount = 0

    /**
     * The tracking holder is registered before any player exists; setResource later gives it a
     * controller bound to each new player.
     */
    init {
        trackingHelper = PluginHolder().also { addPlugin(it) }
        addPlugin(LayoutHelper(videoLayout, subtitleLayout))
    }

    /**
     * Returns null rather than throwing, but reports to Crashlytics each time it is called with no
     * player. pause(), stop() and getBufferedDuration() read the field directly and report nothing.
     */
    protected fun getPlayer(): ExoPlayer? {
        if (player != null) {
            return player
        }
        val e = IllegalStateException("ExoPlayer is null")
        crashlyticsTaggingPlan.reportException(e)
        return null
    }

    /**
     * release calls this before tearing down the player, so the stop marker and saved position
     * never outlive a release.
     */
    override fun reset() {
        super.reset()
        wasStopped = false
        savedPosition = 0L
    }

    /**
     * After stop the player is already released, so the first play only clears wasStopped; a
     * second play would reach getPlayer and, with no player, report to Crashlytics.
     */
    override fun play() {
        if (wasStopped) {
            wasStopped = false
        } else {
            getPlayer()?.playWhenReady = true
        }
    }

    override fun getCurrentPosition(): Long {
        val player = getPlayer()
        var position = 0L
        if (player != null) {
            position = player.currentPosition
            // For a dynamic item the window offset is added, e.g. currentPosition 10000 with
            // positionInFirstPeriodMs 3600000 gives 3610000; for other items the offset is 0.
            position += getWindowOffset(player)
        }

        return position
    }

    /**
     * The window default position is used only for a dynamic (live) item. The offset is added the same way
     * as in getCurrentPosition.
     */
    override fun getDefaultPosition(): Long {
        val player = getPlayer() ?: return 0

        var position = 0L
        // For a non-dynamic item both the default position and the offset stay 0, so the result is
        // 0.
        if (player.isCurrentMediaItemDynamic) {
            val window = getCurrentWindow(player)
            if (window != null) {
                position = window.defaultPositionMs
            }
        }

        // If window not start at 0, need to add the offset
        position += getWindowOffset(player)
        return position
    }

    override fun seekTo(position: Long) {
        val player = getPlayer()
        if (player != null && player.currentPosition != position) {
            val windowOffset = getWindowOffset(player)
            // Converts back from the offset timeline of getCurrentPosition: seeking to 3610000
            // with an offset of 3600000 seeks the player to 10000.
            player.seekTo(position - windowOffset)
        }
    }

    /**
     * Always stores the resource, but builds the player and binds its plugins only when none
     * exists; with a player present nothing else changes.
     */
    override fun setResource(resource: ResourceType) {
        this.resource = resource

        if (analyticsHelper == null && config.isAdsEnabled) {
            val plugin = AnalyticsHelper<ResourceType>(this)
            addPlugin(plugin)
            analyticsHelper = plugin
        }

        if (player == null) {
            // Configure the builder with the media source factory and the bandwidth meter, then build it
            val builder = ExoPlayer.Builder(context, DefaultRenderersFactory(context))
            // A null factory leaves ExoPlayer.Builder's own default media source factory in place.
            val mediaSourceFactory = createMediaSourceFactory()
            mediaSourceFactory?.let { builder.setMediaSourceFactory(it) }
            builder.setBandwidthMeter(bandwidthMeter)

            player = builder.build()
            // The field was just assigned, so getPlayer returns it without reporting; the let only
            // narrows the type.
            getPlayer()?.let { player ->
                player.addAnalyticsListener(playerListener)

                // Handle audio
                val audioPreferences = AudioPreferences(player)
                // Each preference is applied only when set; the plugin is also kept in a field so
                // releasePlayer can remove it from plugins.
                trackPreferences.preferredAudioLanguage?.let { audioPreferences.selectLanguage(it) }
                trackPreferences.preferredAudioRole?.let { audioPreferences.setPreferredRole(it) }
                addPlugin(audioPreferences)
                this.audioPreferences = audioPreferences

                // Handle subtitles
                val subtitlePresenter = SubtitlePresenter(subtitleView, player)
                // Same pattern as audio: the presenter draws into subtitleView, and the field lets
                // releasePlayer remove it later.
                trackPreferences.preferredSubtitlesLanguage?.let { subtitlePresenter.selectLanguage(it) }
                trackPreferences.preferredSubtitlesRole?.let { subtitlePresenter.setSubtitleRole(it) }
                addPlugin(subtitlePresenter)
                subtitlePreferences = subtitlePresenter

                trackingHelper?.let { trackingHelper ->
                    // Handle tracking
                    val analyticsTracker = Exoplayer2Adapter(player)
                    analyticsTracker.bandwidthMeter = bandwidthMeter
                    trackingHelper.controller = analyticsTracker
                    trackingHelper.plugin?.setAdapter(analyticsTracker)
                }
            }
        }
    }

    /**
     * Unlike stop, this also clears every plugin, including LayoutHelper, and drops the tracking
     * and ads helpers, so a later setResource builds a player without them.
     */
    override fun release() {
        reset()
        releasePlayer()
        plugins.clear()
        trackingHelper = null
        analyticsHelper = null
    }

    override fun stop() {
        setStatus(STOPPED)
        // Reads the field before the player is released; the value is raw player time, or 0 when
        // there is no player.
        savedPosition = player?.currentPosition ?: 0
        wasStopped = true
        releasePlayer()
    }

    override fun applyPlaybackSpeed(speed: Float) {
        getPlayer()?.setPlaybackSpeed(speed)
    }

    /**
     * Returning null keeps the builder's default factory, as setResource shows.
     */
    public abstract fun createMediaSourceFactory(): MediaSource.Factory?

    override fun getVolume(): Float {
        val player = getPlayer()
        var volume = 0F

        if (player != null) {
            volume = player.volume
        }

        return volume
    }

    /**
     * Sets the volume (0 to 1) of the player, when it is created (fr.m6.m6replay.media.MediaPlayerImpl's setVolume).
     */
    fun setVolume(volume: Float) {
        getPlayer()?.volume = volume
    }

    override fun getBufferedPosition(): Long {
        val player = getPlayer()
        var bufferedPosition = 0L

        if (player != null) {
            bufferedPosition = player.bufferedPosition
        }

        return bufferedPosition
    }

    /**
     * Passes through player.duration, which ExoPlayer gives as C.TIME_UNSET while the duration is
     * unknown; only a missing player gives 0.
     */
    override fun getDuration(): Long {
        val player = getPlayer()
        var duration = 0L

        if (player != null) {
            duration = player.duration
        }

        return duration
    }

    override fun getView(): View {
        return rootView
    }

    override fun getBufferedDuration(): Long {
        // Read from the field directly, so a missing player returns 0 without reporting.
        return player?.totalBufferedDuration ?: 0L
    }

    override fun getVideoWidth(): Int {
        var videoWidth = 0

        val player = getPlayer()
        if (player != null) {
            // videoFormat stays null until a video format is known, which also yields a width of
            // 0.
            val videoFormat = player.videoFormat
            if (videoFormat != null) {
                videoWidth = videoFormat.width
            }
        }

        return videoWidth
    }

    override fun getSeekPosition(): Long {
        var seekPosition = 0L
        val player = getPlayer()
        if (player != null) {
            // contentPosition differs from currentPosition only while an ad plays, and no window
            // offset is added here.
            seekPosition = player.contentPosition
        }
        return seekPosition
    }

    override fun pause() {
        player?.playWhenReady = false
    }

    override fun getTimeShiftOffset(): Long {
        // currentLiveOffset is C.TIME_UNSET when the current item is not live; 0 is returned only
        // when there is no player.
        return getPlayer()?.currentLiveOffset ?: 0
    }

    fun getDroppedFrames(): Int {
        return droppedFrameCount
    }

    /**
     * Registered on each new player in setResource and removed in releasePlayer, so the statuses
     * it emits follow the order in which ExoPlayer delivers callbacks.
     */
    private val playerListener = object : AnalyticsListener {

        override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
            setStatus(SEEK_START)
        }

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
            when (state) {
                // idle
                Player.STATE_IDLE -> {
                    // Idle also cancels a pending preparation, so a later READY will not emit
                    // PREPARED.
                    setStatus(STOPPED)
                    isPreparing = false
                }
                // ended
                Player.STATE_ENDED -> {
                    setStatus(COMPLETED)
                }
                // buffering
                Player.STATE_BUFFERING -> {
                    setStatus(BUFFERING_START)
                }
                // ready
                Player.STATE_READY -> {
                    // playbackState still holds the previous state because it is updated only
                    // after the when; e.g. BUFFERING then READY emits BUFFERING_END, while IDLE
                    // then READY does not.
                    if (playbackState == Player.STATE_BUFFERING) {
                        setStatus(BUFFERING_END)
                    }

                    if (isPreparing) {
                        isPreparing = false
                        setStatus(PREPARED)
                        setStatus(READY)
                    }

                    // Every READY ends with PLAYING or PAUSED taken from playWhenReady, after any
                    // BUFFERING_END, PREPARED and READY.
                    setStatus(if (getPlayer()?.playWhenReady == true) PLAYING else PAUSED)
                }
            }

            playbackState = state
        }

        override fun onPlayWhenReadyChanged(
            eventTime: AnalyticsListener.EventTime,
            playWhenReady: Boolean,
            reason: Int
        ) {
            // Fires on every playWhenReady change, including those from play and pause, whatever
            // the playback state, so PLAYING can be emitted while still buffering.
            setStatus(if (playWhenReady) PLAYING else PAUSED)
        }

        // The seek is done when the player reports the position jump it caused.
        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                setStatus(SEEK_END)
            }
        }

        override fun onVideoSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            videoSize: VideoSize
        ) {
            // Display width over height: 1440x1080 with a pixel ratio of 4/3 gives 1920/1080,
            // about 1.78, and both layers get the same ratio so subtitles track the picture.
            val ratio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
            videoLayout.setAspectRatio(ratio)
            subtitleLayout.setAspectRatio(ratio)
        }

        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, count: Int, elapsedMs: Long) {
            // Running total over the current player's life; releasePlayer resets it to 0.
            droppedFrameCount += count
        }

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
            // Posted so notifyError and setStatus run on the main thread; the error's code name
            // becomes the reported code.
            mainHandler.post { notifyError(error.errorCodeName, error) }
        }
    }

    /**
     * Retrieve the [Timeline.Window] associated
     * with the current window index if any
     *
     * @param playerInstance: The player on which the queried window is
     * @return The window or null
     */
    protected fun getCurrentWindow(playerInstance: Player): Timeline.Window? {
        // Returns null for an empty timeline or a window index of C.INDEX_UNSET.
        val currentTimeline = playerInstance.currentTimeline
        val currentWindowIndex = playerInstance.currentMediaItemIndex
        if (!currentTimeline.isEmpty && currentWindowIndex != C.INDEX_UNSET) {
            // getWindow fills the single shared currentWindow in place, so the returned object
            // changes on the next call.
            currentTimeline.getWindow(currentWindowIndex, currentWindow)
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
    private fun getWindowOffset(playerInstance: Player): Long {
        // Checks isCurrentMediaItemDynamic on getPlayer() but reads the window from playerInstance. Returns 0 when there
        // is no player or no current window.
        val currentPlayer = getPlayer()
        var windowOffset = 0L
        if (currentPlayer != null && currentPlayer.isCurrentMediaItemDynamic) {
            val currentWindow = getCurrentWindow(playerInstance)
            if (currentWindow != null) {
                // The start of the window inside its first period, e.g. 3600000 for a live window
                // beginning one hour into the period.
                windowOffset = currentWindow.positionInFirstPeriodMs
            }
        }
        return windowOffset
    }

    open fun notifyError(code: String, exception: PlaybackException? = null, isFatalError: Boolean = false) {
        val cause = exception?.cause
        // Kotlin's toString on a null cause gives the text "null", so causeName is never null.
        val causeName = cause.toString()
        // A crypto, DRM session or decoder-initialisation cause, or a caller-forced fatal flag,
        // marks the source as an extractor error.
        val isExtractorError = cause is MediaCodec.CryptoException
                || cause is DrmSession.DrmSessionException
                || cause is MediaCodecRenderer.DecoderInitializationException
                || isFatalError
        source = PlayerState.Source(code, causeName, isExtractorError)
        // ExoPlaybackException's types are the Error kinds, in the same order.
        error = PlayerState.Error(PlayerState.Error.Type.values()[(exception as? ExoPlaybackException)?.type ?: ExoPlaybackException.TYPE_UNEXPECTED], code)
        // Source and error are both set before the ERROR status is raised; an exception that is
        // not an ExoPlaybackException is typed as TYPE_UNEXPECTED.
        setStatus(ERROR)
    }

    /**
     * Undoes the per-player half of setResource and keeps the tracking holder itself for the next
     * player; with no player, each null step is skipped.
     */
    private fun releasePlayer() {
        audioPreferences?.let { plugins.remove(it) }
        audioPreferences = null
        subtitlePreferences?.let { plugins.remove(it) }
        subtitlePreferences = null
        trackingHelper?.apply {
            controller?.unregisterListeners()
            plugin?.removeAdapter(true)
        }
        // Removing the listener before release means the teardown emits no statuses; stop sets
        // STOPPED itself.
        player?.removeAnalyticsListener(playerListener)
        player?.release()
        player = null
        droppedFrameCount = 0
    }

    private fun detachView(exoPlayer: ExoPlayer, view: View) {
        videoLayout.removeView(view)

        // Typed as Any so the when can also test Surface and SurfaceHolder, which are not View
        // types; for the TextureView and SurfaceView passed here, the first two branches are the
        // ones taken.
        when (val target: Any = view) {
            is TextureView -> {
                exoPlayer.clearVideoTextureView(target)
            }
            is SurfaceView -> {
                exoPlayer.clearVideoSurfaceView(target)
            }
            is Surface -> {
                exoPlayer.clearVideoSurface(target)
            }
            is SurfaceHolder -> {
                exoPlayer.clearVideoSurfaceHolder(target)
            }
        }
    }

    private fun attachView(exoPlayer: ExoPlayer, view: View) {
        // A view that already has a parent is not added again, since addView throws for a parented
        // child; index 0 keeps it beneath the other children of videoLayout.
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
                exoPlayer.setVideoTextureView(target)
            }
            is SurfaceView -> {
                exoPlayer.setVideoSurfaceView(target)
            }
            is Surface -> {
                exoPlayer.setVideoSurface(target)
            }
            is SurfaceHolder -> {
                exoPlayer.setVideoSurfaceHolder(target)
            }
        }
    }

    protected fun attachVideoView(exoPlayer: ExoPlayer, resource: ResourceType?) {

        // Before Nougat, use a TextureView except for local resources
        // and for DASH URIs
        val useTextureView =
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) && (resource !is UriResource || Util.inferContentType(resource.uri) != C.CONTENT_TYPE_DASH) &&
            (resource !is LocalResource)

        if (useTextureView) {
            // Only the other kind of view is detached, and only if its Lazy was created, so
            // switching never creates an unused view.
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
    private val currentWindow = Timeline.Window()

}
