package fr.m6.m6replay.widget

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import aspectratio.AspectRatioPlugin
import audiotrack.AudioTrackItem
import audio.AudioTrackProvider
import castutils.getCastContextOrNull
import castutils.getSafeCastState
import com.google.android.gms.cast.framework.CastStateListener
import fr.m6.m6replay.feature.cast.CastController
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.MediaPlayer
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter
import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.player.plugin.aspectratiomode.AspectRatioControlPlugin
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import app.playback.MediaPlayerController
import mediaitem.MediaItem
import preferredtracks.PreferredTracksManager
import hu.welnovik.android.rtlmost.R
import sideview.SideViewHelper
import subtitles.SubtitleRenderer
import subtitles.SubtitleTrack
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import tracks.TrackSelection
import trackmediator.TrackChooserMediator
import trackview.TrackControlsView
import app.tracks.TrackSelectorView
import viewhandler.TrackChooserHandler

/**
 * Touch control that ties the track chooser, side view, aspect-ratio listener and Cast state
 * monitoring to the attached player. Whatever is registered in onPlayerReady and bindItem is
 * removed again in detachPlayer.
 */
abstract class SimpleTouchControl : PlayerBoundWidget(), SideViewPresenter.SideViewListener,
    CastStateListener {
    val trackChooserMediator: TrackChooserMediator by inject()
    val preferredTracksManager: PreferredTracksManager by inject()
    protected val imageViews = mutableSetOf<ImageView>()

    var controlsView: TrackControlsView? = null
    private val trackChooserHandler = TrackChooserHandler()
    private var sideView: SideViewHelper? = null
    private var castController: CastController? = null

    val playerSideViewWidth: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.width_player_tornadoSideView)

    private val audioTrackListener = object : TrackSelection.TrackProviderListener<AudioTrackItem> {
        override fun onTrackChanged(track: AudioTrackItem) {
            onAudioTrackChanged()
        }

        override fun onTracksUpdated(tracks: List<AudioTrackItem>) {
            controlsView?.trackButtonVisibility =
                trackChooserMediator.isTrackButtonVisible
        }
    }

    private val subtitleTrackListener = object : TrackSelection.TrackProviderListener<SubtitleTrack> {
        override fun onTrackChanged(track: SubtitleTrack) {
            onSubtitleTrackChanged()
        }

        override fun onTracksUpdated(tracks: List<SubtitleTrack>) {
            controlsView?.trackButtonVisibility =
                trackChooserMediator.isTrackButtonVisible
        }
    }

    private val aspectRatioListener = object : AspectRatioPlugin.AspectRatioListener {
        override fun onModeChanged(aspectRatioMode: AspectRatioControlPlugin.AspectRatioMode) {
            onAspectRatioModeChanged(aspectRatioMode)
        }
    }

    override fun attachPlayer(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.attachPlayer(mediaPlayer, mediaPlayerController)

        // This has to run before any `by inject()` property is read. The cast throws
        // ClassCastException if the controller is not a MediaFragment.
        Toothpick.inject(this, (mediaPlayerController as MediaFragment).scope)
        sideView = SideViewHelper(
            mediaPlayer,
            mediaPlayerController,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        castController = mediaPlayerController.scope.getInstance(CastController::class.java)

        trackChooserHandler.listener = object : TrackChooserHandler.Listener {
            override fun onViewShown(view: View) {
                // Only the track chooser view toggles the selected state of the track button;
                // other views shown by the handler leave it alone.
                if (view === controlsView?.trackChooserView) {
                    controlsView?.isTrackButtonSelected = true
                }
            }

            override fun onViewHidden(view: View) {
                if (view == controlsView?.trackChooserView) {
                    controlsView?.isTrackButtonSelected = false
                }
            }
        }
    }

    /**
     * When the track chooser is visible, it is hidden and false is returned. Otherwise the
     * controls are shown again, the auto-hide is rescheduled and true is returned.
     */
    fun handleBackPress(): Boolean {
        val trackChooserView = controlsView?.trackChooserView
        return if (trackChooserView != null && trackChooserView.visibility == View.VISIBLE) {
            trackChooserHandler.hide(trackChooserView)
            false
        } else {
            updateVisibility()
            scheduleHide()
            true
        }
    }

    /**
     * Listeners and mediator bindings are removed while playerState is still read from this
     * control. super.detachPlayer() comes last.
     */
    override fun detachPlayer() {
        // Unregister media player listeners
        mediaPlayer.sideView.removeListener(this)
        controlsView?.trackChooserView?.let {
            trackChooserHandler.hide(it)
        }
        castController?.release()
        trackChooserMediator.listener = null
        trackChooserMediator.playerState = null
        trackChooserMediator.view = null
        playerState?.let {
            it.getPlugin(SubtitleRenderer::class.java)?.removeListener(
                subtitleTrackListener
            )
            it.getPlugin(AudioTrackProvider::class.java)?.removeListener(
                audioTrackListener
            )
        }
        playerState?.findPlugin(AspectRatioPlugin::class.java)?.removeListener(aspectRatioListener)
        // Unbinds the preferred-track manager from the player it was given in onPlayerReady.
        preferredTracksManager.bindPlayer(null)

        super.detachPlayer()
    }

    override fun onStateChanged(playerState: PlayerState, status: PlayerState.Status) {
        super.onStateChanged(playerState, status)
        when (status) {
            PlayerState.Status.PLAYING -> scheduleHide()
            // After a seek completes, the displayed position is refreshed from the state's current
            // position.
            PlayerState.Status.SEEK_END -> updatePosition(playerState, playerState.currentPosition)
            else -> {}
        }
    }

    /**
     * This is final so subclasses cannot skip the listener registration that detachPlayer undoes.
     */
    final override fun onPlayerReady(player: Player2<*>) {
        super.onPlayerReady(player)

        // bindTrackChooserView does nothing while playerState is null.
        controlsView?.trackChooserView?.let {
            bindTrackChooserView(it)
        }

        // Register plugin listeners
        playerState?.run {
            getPlugin(SubtitleRenderer::class.java)?.addListener(
                subtitleTrackListener
            )
            getPlugin(AudioTrackProvider::class.java)?.addListener(
                audioTrackListener
            )
        }

        playerState?.findPlugin(AspectRatioPlugin::class.java)?.addListener(aspectRatioListener)

        preferredTracksManager.bindPlayer(player)
    }

    /**
     * The current Cast state is reported before the listener is added, so the first state is not
     * missed. This does nothing when no Cast context is available.
     */
    protected fun startCastMonitoring() {
        // Monitor current Cast device
        context.getCastContextOrNull()?.let { castContext ->
            onCastStateChanged(castContext.getSafeCastState())
            castContext.addCastStateListener(this)
        }
    }

    override fun shouldShow(): Boolean {
        return true
    }

    override fun shouldHide(): Boolean {
        // Auto-hide happens only while playing with no side view open. A null sideView counts as
        // closed.
        return !(sideView?.isSideViewOpen() ?: false) && playerState?.status == PlayerState.Status.PLAYING
    }

    override fun hideControls() {
        super.hideControls()
        startCastMonitoring()
    }

    override fun hide() {
        val trackChooserView = controlsView?.trackChooserView
        if (trackChooserView != null && trackChooserView.visibility == View.VISIBLE) {
            trackChooserHandler.hide(trackChooserView)
        }
        super.hide()
    }

    override fun bindItem(item: MediaItem) {
        // Registers this control on the side view. detachPlayer removes it.
        this.item = item
        mediaPlayer.sideView.addListener(this)
    }

    override fun onAnimationEnd2() {
        scheduleHide()
    }

    override fun onVisibilityChanged(side: SideViewPresenter.Side, visible: Boolean) {}

    override fun onCastStateChanged(state: Int) {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        sideView?.onConfigurationChanged(newConfig)
    }

    override fun onFlagChanged(flag: Boolean) {
        sideView?.onFlagChanged(flag)
    }

    final override fun onAnimationStart2() {}

    override fun onPause() {
        context.getCastContextOrNull()?.let { castContext ->
            // Stop Cast monitoring
            castContext.removeCastStateListener(this)
        }
    }

    override fun onResume() {
        // Resuming during a pause brings the controls back instead of leaving them hidden.
        if (status == PlayerState.Status.PAUSED) {
            showControls(false)
        }

        startCastMonitoring()
    }

    /**
     * Cancels the pending auto-hide and every queued message of the track chooser handler, so no
     * delayed show or hide runs after release.
     */
    override fun release() {
        cancelScheduledHide()
        context.getCastContextOrNull()?.let { castContext ->
            // Stop Cast monitoring
            castContext.removeCastStateListener(this)
        }
        trackChooserHandler.handler.removeCallbacksAndMessages(null)
    }

    fun setSideViewOffset(offset: Int) {
        sideView?.offset = offset
    }

    protected fun hideSideView() {
        sideView?.let { side ->
            side.setActive(false)
            val sideViewPresenter = side.getSideViewPresenter()
            sideViewPresenter.clearView(SideViewPresenter.Side.RIGHT)
            sideViewPresenter.clearView(SideViewPresenter.Side.BOTTOM)
        }
    }

    /**
     * Applies the current configuration on attach so the side view matches the orientation even if
     * no configuration change was delivered.
     */
    final override fun onViewAttachedToWindow(view: View) {
        super.onViewAttachedToWindow(view)

        context.resources.configuration.let {
            onConfigurationChanged(it)
        }
    }

    protected fun hideTrackChooser() {
        controlsView?.let {
            it.setTrackChooserViewVisibility(false)
            it.isTrackButtonSelected = false
        }
    }

    fun bindTrackChooserView(trackUiContainer: TrackSelectorView) {
        // This does nothing without a player state. The mediator gets its view and listener before
        // playerState is assigned.
        playerState?.run {
            trackChooserMediator.view = trackUiContainer
            trackChooserMediator.listener = object : TrackChooserMediator.ChooserListener {
                override fun onSubtitleTrackChanged(track: SubtitleTrack?) {
                    scheduleHide()
                    trackChooserHandler.showFor(
                        trackUiContainer,
                        TRACK_CHOOSER_VIEW_VISIBILITY_DURATION
                    )
                    val contentId = track?.id
                    // A null track (subtitles turned off) is stored as a null id with
                    // SubtitleRole.NONE.
                    val subtitleRole = track?.subtitleRole ?: SubtitleRole.NONE
                    preferredTracksManager.setPreferredSubtitleTrack(contentId, subtitleRole)
                }

                override fun onAudioTrackChanged(audioTrack: AudioTrackItem) {
                    val contentId = audioTrack.id
                    val audioRole = audioTrack.audioRole
                    // Audio tracks without an id are ignored: the timers are not reset and no
                    // preference is stored.
                    if (contentId != null) {
                        scheduleHide()
                        trackChooserHandler.showFor(
                            trackUiContainer,
                            TRACK_CHOOSER_VIEW_VISIBILITY_DURATION
                        )
                        preferredTracksManager.setPreferredAudioTrack(contentId, audioRole)
                    }
                }
            }
            // Any touch inside the chooser keeps it shown for another period and restarts the
            // controls' auto-hide.
            trackUiContainer.setOnDispatchTouchEventListener {
                scheduleHide()
                trackChooserHandler.showFor(
                    trackUiContainer,
                    TRACK_CHOOSER_VIEW_VISIBILITY_DURATION
                )
            }
            trackChooserMediator.playerState = this
        }
    }

    protected open fun onSubtitleTrackChanged() {}

    protected open fun onAudioTrackChanged() {}

    protected open fun onAspectRatioModeChanged(aspectRatioMode: AspectRatioControlPlugin.AspectRatioMode) {}

    protected fun setImageViewsVisibility(visibility: Int) {
        for (imageView in imageViews) {
            imageView.visibility = visibility
        }
    }

    /**
     * Null views are ignored. Registered views become visible and their clicks restart the
     * auto-hide. The set keeps a view from being registered twice.
     */
    protected fun registerImageView(imageView: ImageView?) {
        imageView?.let {
            it.visibility = View.VISIBLE
            imageViews.add(it)
            it.setOnClickListener { scheduleHide() }
        }
    }

    open fun onPlaybackControlsShown() {}

    open fun onPlaybackControlsHidden() {}

    open fun onPlaybackControlsUpdated() {}

    companion object {
        /**
         * How long the track chooser stays shown after each interaction; this value is passed to
         * showFor.
         */
        private const val TRACK_CHOOSER_VIEW_VISIBILITY_DURATION = 3000
    }
}
