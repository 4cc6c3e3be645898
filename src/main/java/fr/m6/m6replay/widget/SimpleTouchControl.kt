/*
 * An abstract player control that links track choice, aspect-ratio mode, side views and Cast state
 * to the auto-hiding controls of its base class. attachPlayer (reached through init) injects
 * dependencies from the controller's scope and builds the side view helper and the track chooser
 * show and hide callback. onPlayerChanged (reached through setup) binds the track chooser and
 * registers the subtitle, audio and aspect-ratio listeners on the player's plugins, and onDetach
 * (reached through reset) removes them again. Plugin callbacks forward to open hooks that
 * subclasses override, while track list changes only toggle the track button. Cast listening
 * starts in onResume and stops in onPause and release.
 */
package fr.m6.m6replay.widget

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import aspectratio.AspectRatioPlugin
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack as AudioTrackItem
import audio.AudioTrackProvider
import castutils.getCastContextOrNull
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
import ad.playback.PlayableQueueEntry
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager
import hu.welnovik.android.rtlmost.R
import sidepanel.SideViewManager as SideViewHelper
import subtitles.SubtitleRenderer
import subtitles.SubtitleTrack
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import tracks.TrackSelection
import trackmediator.TrackChooserMediator
import app.tracks.TrackChooserHost as TrackControlsView
import app.tracks.TrackSelectorView
import autohide.AutoHider as TrackChooserHandler
import fr.m6.m6replay.widget.interceptor.OnDispatchTouchEventListener

abstract class SimpleTouchControl : PlayerBoundWidget(), SideViewPresenter.SideViewListener,
    CastStateListener {
    /**
     * Filled by the Toothpick.inject call in attachPlayer, so it has no value before attachPlayer
     * runs; the same holds for preferredTracksManager.
     */
    val trackChooserMediator: TrackChooserMediator by inject()
    val preferredTracksManager: PreferredTracksManager by inject()
    /**
     * Views added by registerImageView and walked by setImageViewsVisibility; being a set, a view
     * registered twice is kept once.
     */
    protected val imageViews = mutableSetOf<ImageView>()

    var controlsView: TrackControlsView? = null
    /**
     * Schedules and performs the hiding of the track chooser; its callback is set in attachPlayer,
     * and release drops all of its handler's pending messages.
     */
    val trackChooserHandler = TrackChooserHandler()
    private var sideView: SideViewHelper? = null
    private var castController: CastController? = null

    /** The player screen's context (the built base names it hostContext). */
    val context: Context get() = hostContext

    /**
     * Read from a dimension resource on each access, so the value follows the current
     * configuration.
     */
    val playerSideViewWidth: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.width_player_tornadoSideView)

    /**
     * Held in a field so that onPlayerChanged and onDetach pass the same instance to addListener
     * and removeListener.
     */
    private val audioTrackListener = object : TrackSelection.TrackProviderListener<AudioTrackItem> {
        override fun onSelectedTrackChanged(track: AudioTrackItem?) {
            onAudioTrackChanged()
        }

        override fun onTrackListChanged(tracks: List<AudioTrackItem>) {
            // Re-evaluated whenever either provider's list changes, from the mediator's view of
            // all tracks rather than from this list alone.
            controlsView?.setTrackButtonVisibility(
                trackChooserMediator.hasMultipleTracks())
        }
    }

    private val subtitleTrackListener = object : TrackSelection.TrackProviderListener<SubtitleTrack> {
        override fun onSelectedTrackChanged(track: SubtitleTrack?) {
            onSubtitleTrackChanged()
        }

        override fun onTrackListChanged(tracks: List<SubtitleTrack>) {
            controlsView?.setTrackButtonVisibility(
                trackChooserMediator.hasMultipleTracks())
        }
    }

    private val aspectRatioListener = object : AspectRatioPlugin.AspectRatioListener {
        override fun onModeChanged(aspectRatioMode: AspectRatioControlPlugin.AspectRatioMode) {
            onAspectRatioModeChanged(aspectRatioMode)
        }
    }

    override fun attachPlayer(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.attachPlayer(mediaPlayer, mediaPlayerController)

        // Must run before anything reads the injected fields; the cast fails if the controller is
        // not a MediaFragment.
        Toothpick.inject(this, (mediaPlayerController as MediaFragment).scope)
        // The side view helper gets wrap-content width and height.
        sideView = SideViewHelper(
            mediaPlayer,
            mediaPlayerController,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, null, null
        )
        castController = mediaPlayerController.scope.getInstance(CastController::class.java)

        // Only the track chooser view changes the track button's selected state; other views shown
        // or hidden by the handler leave it alone.
        trackChooserHandler.callback = object : TrackChooserHandler.Callback {
            override fun onShow(view: View) {
                if (view === controlsView?.trackChooserView) {
                    controlsView?.setTrackButtonSelected(true)
                }
            }

            override fun onHide(view: View) {
                if (view == controlsView?.trackChooserView) {
                    controlsView?.setTrackButtonSelected(false)
                }
            }
        }
    }

    /**
     * If the track chooser is visible it is hidden and false is returned; otherwise the controls'
     * visibility is refreshed, the auto-hide is restarted and true is returned.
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

    override fun onDetach() {
        // Runs first, while the player and its plugins are still reachable by subclasses.
        onPlayerDetached()
        // Unregister media player listeners
        mediaPlayer.sideView.removeListener(this)
        controlsView?.trackChooserView?.let {
            trackChooserHandler.hide(it)
        }
        castController?.removeSessionObservers()
        // Clearing listener, player and tracks undoes everything bindTrackChooserView set on the
        // mediator.
        trackChooserMediator.setListener(null)
        trackChooserMediator.setPlayer(null)
        trackChooserMediator.setTracks(null)
        // If the player is already null here, the plugin listeners are left registered.
        player?.let {
            it.getPlugin(SubtitleRenderer::class.java)?.removeListener(
                subtitleTrackListener
            )
            it.getPlugin(AudioTrackProvider::class.java)?.removeListener(
                audioTrackListener
            )
        }
        player?.findPlugin(AspectRatioPlugin::class.java)?.removeListener(aspectRatioListener)
        // Clears the player given in onPlayerChanged.
        preferredTracksManager.setPlayer(null)

        // The base teardown runs last, after all listeners above are removed.
        super.onDetach()
    }

    override fun onStatusChanged(playerState: PlayerState, status: PlayerState.Status) {
        super.onStatusChanged(playerState, status)
        when (status) {
            // PLAYING restarts the auto-hide countdown; SEEK_END pushes the new position to
            // onPositionChanged so position displays follow the seek.
            PlayerState.Status.PLAYING -> scheduleHide()
            PlayerState.Status.SEEK_END -> onPositionChanged(playerState, playerState.currentPosition)
            else -> {}
        }
    }

    /**
     * Final so that plugin registration always happens; onDetach undoes it.
     */
    final override fun onPlayerChanged(player: Player2<*>) {
        super.onPlayerChanged(player)

        controlsView?.trackChooserView?.let {
            // The chooser is bound only when the controls view and its chooser already exist.
            bindTrackChooserView(it)
        }

        // Register plugin listeners
        this.player?.run {
            getPlugin(SubtitleRenderer::class.java)?.addListener(
                subtitleTrackListener
            )
            getPlugin(AudioTrackProvider::class.java)?.addListener(
                audioTrackListener
            )
        }

        this.player?.findPlugin(AspectRatioPlugin::class.java)?.addListener(aspectRatioListener)

        preferredTracksManager.setPlayer(player)
    }

    /**
     * The current state is reported at once so the UI matches before the first callback; without a
     * Cast context nothing is registered.
     */
    protected fun startCastMonitoring() {
        // Monitor current Cast device
        context.getCastContextOrNull()?.let { castContext ->
            onCastStateChanged(castContext.castState)
            castContext.addCastStateListener(this)
        }
    }

    override fun shouldShow(): Boolean {
        return true
    }

    override fun shouldHide(): Boolean {
        // Auto-hide is allowed only when no side view is visible and the player is playing; for
        // example a paused player returns false and the controls stay up.
        return !(sideView?.isVisible() ?: false) && player?.status == PlayerState.Status.PLAYING
    }

    override fun hideControls() {
        super.hideControls()
        // After the controls hide, the current Cast state is pushed again through
        // onCastStateChanged.
        context.getCastContextOrNull()?.let { castContext ->
            onCastStateChanged(castContext.castState)
        }
    }

    override fun hide() {
        val trackChooserView = controlsView?.trackChooserView
        if (trackChooserView != null && trackChooserView.visibility == View.VISIBLE) {
            // Hiding through the handler fires its onHide callback, which deselects the track
            // button before the base hide.
            trackChooserHandler.hide(trackChooserView)
        }
        super.hide()
    }

    override fun onItemChanged(item: PlayableQueueEntry) {
        // Registers this control on the side view. onDetach removes it.
        super.onItemChanged(item)
        mediaPlayer.sideView.addListener(this)
    }

    override fun onSideViewAnimationEnd() {
        // When a side view animation ends, the auto-hide countdown restarts.
        scheduleHide()
    }

    override fun onVisibilityChanged(side: SideViewPresenter.Side, visible: Boolean) {}

    /**
     * No-op here; startCastMonitoring and hideControls push the current state through it, so
     * subclasses override it to react.
     */
    override fun onCastStateChanged(state: Int) {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Ignored until attachPlayer has created the side view helper.
        sideView?.onConfigurationChanged(newConfig)
    }

    override fun onFlagChanged(flag: Boolean) {
        sideView?.onFlagChanged(flag)
    }

    final override fun onSideViewAnimationStart() {}

    /**
     * Pairs with startCastMonitoring, which onResume calls.
     */
    override fun onPause() {
        context.getCastContextOrNull()?.let { castContext ->
            // Stop Cast monitoring
            castContext.removeCastStateListener(this)
        }
    }

    override fun onResume() {
        // A paused player gets its controls shown on resume; playing or other states leave
        // visibility unchanged.
        if (playbackStatus == PlayerState.Status.PAUSED) {
            show(false)
        }

        startCastMonitoring()
    }

    override fun release() {
        cancelScheduledHide()
        context.getCastContextOrNull()?.let { castContext ->
            // Stop Cast monitoring
            castContext.removeCastStateListener(this)
        }
        // A null token removes every pending callback and message, so no scheduled chooser hide
        // fires after release.
        trackChooserHandler.handler.removeCallbacksAndMessages(null)
    }

    fun setSideViewOffset(offset: Int) {
        // The offset becomes the side view helper's specificWidth; ignored before attachPlayer.
        sideView?.specificWidth = offset
    }

    protected fun hideSideView() {
        // Hides the helper, then empties both the RIGHT and BOTTOM slots of the presenter.
        sideView?.let { side ->
            side.hide(false)
            val sideViewPresenter = mediaPlayer.sideView
            sideViewPresenter.clearView(SideViewPresenter.Side.RIGHT)
            sideViewPresenter.clearView(SideViewPresenter.Side.BOTTOM)
        }
    }

    final override fun onViewAttachedToWindow(view: View) {
        super.onViewAttachedToWindow(view)

        // Applies the current configuration on attach so the side view matches without waiting for
        // a change.
        context.resources.configuration.let {
            onConfigurationChanged(it)
        }
    }

    protected fun hideTrackChooser() {
        // Sets visibility on the controls view directly rather than through trackChooserHandler,
        // so the button is deselected here explicitly.
        controlsView?.let {
            it.setTrackChooserViewVisibility(false)
            it.setTrackButtonSelected(false)
        }
    }

    fun bindTrackChooserView(trackUiContainer: TrackSelectorView) {
        // Does nothing without a player. Tracks and listener are set before the player, and every
        // selection or touch restarts both the controls' auto-hide and the chooser's own 3000 ms
        // hide timer.
        player?.run {
            trackChooserMediator.setTracks(trackUiContainer)
            trackChooserMediator.setListener(object : TrackChooserMediator.Listener {
                override fun onSubtitleTrackSelected(track: SubtitleTrack?) {
                    scheduleHide()
                    trackChooserHandler.schedule(
                        trackUiContainer,
                        TRACK_CHOOSER_VIEW_VISIBILITY_DURATION.toLong()
                    )
                    // A null track, such as turning subtitles off, saves a null language with role
                    // NONE.
                    val contentId = track?.language
                    val subtitleRole = track?.subtitleRole ?: SubtitleRole.NONE
                    preferredTracksManager.savePreferredSubtitles(contentId, subtitleRole)
                }

                override fun onAudioTrackSelected(audioTrack: AudioTrackItem) {
                    val contentId = audioTrack.language
                    val audioRole = audioTrack.audioRole
                    // An audio track without a language is neither saved nor restarts any timer.
                    if (contentId != null) {
                        scheduleHide()
                        trackChooserHandler.schedule(
                            trackUiContainer,
                            TRACK_CHOOSER_VIEW_VISIBILITY_DURATION.toLong()
                        )
                        preferredTracksManager.savePreferredAudio(contentId, audioRole)
                    }
                }
            })
            // Every touch on the chooser restarts both timers; the listener then returns false.
            trackUiContainer.onDispatchTouchEventListener = OnDispatchTouchEventListener {
                scheduleHide()
                trackChooserHandler.schedule(
                    trackUiContainer,
                    TRACK_CHOOSER_VIEW_VISIBILITY_DURATION.toLong()
                )
                false
            }
            // Set last, once the mediator already has its tracks view and listener.
            trackChooserMediator.setPlayer(this)
        }
    }

    protected open fun onSubtitleTrackChanged() {}

    protected open fun onAudioTrackChanged() {}

    protected open fun onAspectRatioModeChanged(aspectRatioMode: AspectRatioControlPlugin.AspectRatioMode) {}

    protected fun setImageViewsVisibility(visibility: Int) {
        // Applies one visibility to every registered view.
        for (imageView in imageViews) {
            imageView.visibility = visibility
        }
    }

    /**
     * Null views are ignored. Registered views become visible and their clicks restart the
     * auto-hide and play a paused player or pause a playing one (as the Legacy base's
     * PlayPauseClickListener does). The set keeps a view from being registered twice.
     */
    protected fun registerImageView(imageView: ImageView?) {
        imageView?.let {
            it.visibility = View.VISIBLE
            imageViews.add(it)
            it.setOnClickListener {
                scheduleHide()
                // Statuses other than PAUSED and PLAYING only restart the auto-hide.
                when (playbackStatus) {
                    PlayerState.Status.PAUSED -> startPlayer()
                    PlayerState.Status.PLAYING -> pausePlayer()
                    else -> {}
                }
            }
        }
    }

    open fun onPlaybackControlsShown() {}

    open fun onPlaybackControlsHidden() {}

    open fun onPlaybackControlsUpdated() {}

    /** Called first in [onDetach], while the player is still attached. */
    protected open fun onPlayerDetached() {}

    /** Sets the control's texts, each time it is shown ([setup]). */
    protected open fun refreshTexts() {}

    // The player screen (MediaFragment.showControl) treats the control as a media Control: init once, setup each
    // time it is shown (the item's player is then the screen's playback controls), reset when it is hidden.
    open fun init(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) =
        attachPlayer(mediaPlayer, mediaPlayerController)

    /**
     * The playback controls are used only if they are a Player2; otherwise onPlayerChanged is
     * skipped, and the controls are still shown and the texts refreshed.
     */
    open fun setup() {
        ((playerInfo as MediaFragment).getPlaybackControls() as? Player2<*>)?.let { onPlayerChanged(it) }
        show(false)
        refreshTexts()
    }

    /**
     * Hiding the control runs the full onDetach teardown.
     */
    override fun reset() = onDetach()

    /**
     * Forwards the full-screen flag to onFlagChanged, which passes it to the side view helper.
     */
    open fun onFullScreenModeChanged(fullScreen: Boolean) = onFlagChanged(fullScreen)

    /**
     * Converts position and size to edges: x=10, y=20, width=100, height=50 gives onLayout(10, 20,
     * 110, 70).
     */
    open fun onLocationOnScreenChanged(x: Int, y: Int, width: Int, height: Int) = onLayout(x, y, x + width, y + height)

    companion object {
        /**
         * How long the track chooser stays shown after each interaction; this value is passed to
         * schedule.
         */
        private const val TRACK_CHOOSER_VIEW_VISIBILITY_DURATION = 3000
    }
}
