/*
 * Base for touch player controls: it extends the media control widget, follows one engine player's
 * status and position, drives the track chooser and the side views, and listens to cast state. The
 * expected order is initialize (injection, side view presenter, cast controller), then attach for
 * the item, then setup, which attaches the player, registers the cast listener and shows the
 * controls; detach and reset undo these steps. player, controlView and sideViewPresenter form the
 * shared state that canHide, attachTrackChooser and addSideView read. The many open no-op methods
 * are hooks that subclasses override.
 */
package com.obnomex.feature.player.mobile.presentation.control

import android.content.Context
import android.content.res.Configuration
import android.view.View

import audio.AudioTrackProvider as AudioTrackPlugin

import fr.m6.m6replay.media.control.widget.MediaControlWidget as BaseControl

import castutils.getCastContextOrNull

import fr.m6.m6replay.feature.cast.CastController
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.Side
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.SideViewState
import com.obnomex.feature.player.domain.aspectratio.AspectRatioControlPlugin.AspectRatioMode
import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import app.control.LiveControlContent
import app.control.ReplayControlContent
import fr.m6.m6replay.media.MediaFragment
import com.google.android.gms.cast.framework.CastStateListener

import fr.m6.m6replay.media.player.Player2 as EnginePlayer

import fr.m6.m6replay.media.MediaPlayer
import app.playback.MediaPlayerController

import fr.m6.m6replay.media.player.PlayerState

import playerevents.PlayerEventPlugin

import fr.m6.m6replay.media.queue.item.QueueItem

import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager

import sideview.SideViewController
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.SideViewListener

import sideviewlayout.SideViewLayout

import subtitles.SubtitleRenderer as SubtitleTrackPlugin

import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

import touchcontrol.SideContentView
import touchcontrol.SideViewConfig
import touchcontrol.TouchControlCastListener
import touchcontrol.TrackChooserCallback
import touchcontrol.TrackChooserHiddenCallback
import android.view.MotionEvent
import fr.m6.m6replay.widget.interceptor.OnDispatchTouchEventListener
import touchcontrol.TrackChooserVisibilityHandler
import touchcontrol.TrackPluginListener

import app.tracks.TrackSelectorView as TrackChooserView
import trackchooser.TrackControlView

import trackmediator.TrackChooserMediator

/**
 * SideViewListener callbacks and onCastStateChanged are no-ops here. The cast listener is added in
 * onStart and onResume and removed in onPause and reset.
 */
abstract class SimpleTouchControl : BaseControl(), SideViewListener, CastStateListener {
    /**
     * Every use goes through ?., so the track chooser steps are skipped while this is unset.
     */
    var controlView: TrackControlView? = null

    /**
     * Created in initialize. While it is null, addSideView returns false and canHide treats the
     * state as having no side view shown.
     */
    var sideViewPresenter: SideViewController? = null

    /**
     * Read from the scope in initialize; detach removes its session observers.
     */
    var castController: CastController? = null

    // The base's state: the item and player the control is attached to, the shown view and the side-view config.
    var item: QueueItem? = null
    /**
     * Set by attachPlayer and cleared by detach. While it is null, canHide is false and
     * attachTrackChooser binds nothing.
     */
    var player: EnginePlayer<*>? = null
    var sideViewConfig: SideViewConfig? = SideViewConfig()
    /**
     * Reads and writes the base's targetView.
     */
    var contentView: View?
        get() = targetView
        set(value) { targetView = value }
    val context: Context get() = hostContext
    val mediaPlayerController: MediaPlayerController get() = playerInfo
    /**
     * Converts the status by enum name, so each PlayerState.Status name must exist in
     * PlayerEngineStatus, because valueOf throws otherwise. The state hook runs before the status
     * hook.
     */
    private val statusListener = PlayerState.StatusListener { state, status ->
        val engineStatus = PlayerEngineStatus.valueOf(status.name)
        onPlayerStateChanged(state, engineStatus)
        onPlayerStatusChanged(state, engineStatus)
    }
    private val positionListener = PlayerState.PositionListener { state, position -> onPlayerPositionChanged(state, position) }

    /**
     * Filled when Toothpick.inject runs in initialize.
     */
    val trackChooserMediator: TrackChooserMediator by EagerDelegateProvider(TrackChooserMediator::class.java)
    val preferredTracksManager: PreferredTracksManager by EagerDelegateProvider(PreferredTracksManager::class.java)

    /**
     * detach and hide use it to close the chooser, and reset drops its pending delayed messages.
     */
    val trackChooserHandler = TrackChooserVisibilityHandler()

    /**
     * attachPlayer adds this one to the subtitle plugin and offlineListener to the audio plugin;
     * detach removes both.
     */
    val playerEventListener = TrackPluginListener(this, 0)
    val offlineListener = TrackPluginListener(this, 1)
    /**
     * Added once to the PlayerEventPlugin listeners and removed in detach.
     */
    val castListener = TouchControlCastListener(this)

    open fun onSideViewTagged() = Unit
    open fun onTouchShown() = Unit
    open fun onHidden() = Unit
    open fun onSeekStartTagged() = Unit
    open fun onPlayTagged() = Unit
    open fun onAspectRatioModeChanged(aspectRatioMode: AspectRatioMode) = Unit
    open fun onAttachMediaPlayer(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) = Unit
    open fun onPlayerStatusChanged(state: PlayerState, status: PlayerEngineStatus) = Unit
    open fun onPlayerPositionChanged(state: PlayerState, position: Long) = Unit
    open fun onControlTagged() = Unit
    open fun onHide() = Unit
    open fun onViewDestroyed() = Unit
    open fun resetControl() = Unit
    open fun pauseControls() = Unit
    /**
     * Called with the current position when the status is SEEK.
     */
    open fun updateProgress(state: PlayerState, position: Long) = onPlayerPositionChanged(state, position)

    /** Shows the controls again and restarts their auto-hide. */
    open fun updateControls() {
        // Shows without animation, then restarts the auto-hide.
        show(false)
        scheduleHide()
    }

    /** A touch on the controls restarts their auto-hide delay. */
    fun updateOverlayDisplayDelay() {
        onControlTagged()
        scheduleHide()
    }

    open fun hideSkipViewOrRelease(release: Boolean) = Unit

    fun isShowing(): Boolean = isShown

    /**
     * The base asks these two before hiding or showing; they delegate to canHide and canShow.
     */
    override fun shouldHide(): Boolean = canHide()

    override fun shouldShow(): Boolean = canShow()

    // player.PlayerControl (a Control): the player screen (MediaFragment.showControl) calls init once, setContent, then
    // setup each time the control is shown and reset when it is hidden.
    fun init(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) =
        initialize(mediaPlayer, mediaPlayerController)

    /** Attaches the item's player that MediaFragment.showPlayerControl handed over, then shows the controls. */
    fun setup() {
        (playerInfo as MediaFragment).getPlaybackControls()?.let { attachPlayer(it as EnginePlayer<*>) }
        // The cast state is read and its listener added before the controls are shown and their
        // hide is scheduled.
        onStart()
        updateControls()
    }

    fun onFullScreenModeChanged(fullScreen: Boolean) = onFlagChanged(fullScreen)

    /**
     * Converts position and size into edges: (10, 20, 300, 200) becomes onLayout(10, 20, 310,
     * 220).
     */
    fun onLocationOnScreenChanged(x: Int, y: Int, width: Int, height: Int) = onLayout(x, y, x + width, y + height)

    open fun setContent(content: ReplayControlContent) = Unit

    open fun setContent(content: LiveControlContent) = Unit

    /**
     * Closes a visible chooser, then toggles the controls only if the matching can-check passes.
     * For example, shown controls over paused playback stay shown. The hide is always rescheduled
     * and true is returned, so back is always consumed.
     */
    fun handleBackPress(): Boolean {
        controlView?.trackChooserView?.let {
            if (it.visibility == View.VISIBLE) trackChooserHandler.hide(it)
        }
        if (isShowing() && canHide()) hide()
        else if (!isShowing() && canShow()) show(true)
        scheduleHide()
        return true
    }

    // region player

    open fun initialize(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.attachPlayer(mediaPlayer, mediaPlayerController)
        val controller = mediaPlayerController
        val scope = controller.scope
        // Fills the injected delegate fields from the controller's scope before anything below
        // uses them.
        Toothpick.inject(this, scope)
        sideViewPresenter = SideViewController(
            controller.context,
            SideViewLayout(mediaPlayer.sideView),
            -2,
            -2
        )
        castController = scope.getInstance(CastController::class.java)
        trackChooserHandler.onHiddenListener = TrackChooserHiddenCallback(this, 0)
        // The hook runs last, once the presenter, cast controller and chooser callback are in
        // place.
        onAttachMediaPlayer(mediaPlayer, mediaPlayerController)
    }

    open fun attach(item: QueueItem) {
        this.item = item
        // Registers for side view callbacks; detach removes the registration.
        sideViewPresenter?.container?.listeners?.add(this)
    }

    open fun onStart() {
        // The current state is reported first, so the hook does not wait for a change; without a
        // cast context nothing happens.
        context.getCastContextOrNull()?.let {
            onCastStateChanged(it.castState)
            it.addCastStateListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        context.getCastContextOrNull()?.let {
            onCastStateChanged(it.castState)
            it.addCastStateListener(this)
        }
    }

    override fun onPause() {
        // Removes the cast state listener added in onStart or onResume.
        unregisterCastListener()
    }

    fun attachPlayer(player: EnginePlayer<*>) {
        this.player = player
        player.addStatusListener(statusListener)
        player.addPositionListener(positionListener)
        // This runs after player is set, because attachTrackChooser binds nothing while
        // player is null.
        controlView?.trackChooserView?.let(this::attachTrackChooser)
        // A plugin the player lacks is skipped.
        this.player?.let { enginePlayer ->
            enginePlayer.getPlugin(AudioTrackPlugin::class.java)?.addListener(offlineListener)
            enginePlayer.getPlugin(SubtitleTrackPlugin::class.java)?.addListener(playerEventListener)
        }
        this.player?.let {
            it.findPlugin(PlayerEventPlugin::class.java)?.let { plugin ->
                val listeners = plugin.listeners
                // The contains check keeps castListener from being added twice when attachPlayer
                // runs again.
                if (!listeners.contains(castListener)) listeners.add(castListener)
            }
        }
        // Hands the player, whose track plugins it reads, to the preferred-tracks manager.
        preferredTracksManager.setPlayer(player)
    }

    fun attachTrackChooser(trackChooserView: TrackChooserView) {
        val currentPlayer = player
        if (currentPlayer != null) {
            trackChooserMediator.setTracks(trackChooserView)
            trackChooserMediator.setListener(TrackChooserCallback(this, trackChooserView))
            // A touch on the chooser holds it open; lifting the finger hides it 3 s later. The
            // touch still reaches the chooser.
            trackChooserView.onDispatchTouchEventListener = OnDispatchTouchEventListener { event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> trackChooserHandler.cancelHide(trackChooserView)
                    MotionEvent.ACTION_UP -> trackChooserHandler.hideDelayed(trackChooserView, 3000L)
                }
                false
            }
            // The player is handed to the mediator last, after its tracks view and listener are
            // set.
            trackChooserMediator.setPlayer(currentPlayer)
        }
    }

    open fun detach() {
        sideViewPresenter?.container?.listeners?.remove(this)
        // The plugin listener removals below read player, so clearing it stays last.
        controlView?.trackChooserView?.let(trackChooserHandler::hide)
        // The mediator's listener, player and tracks are cleared in turn, which undoes
        // attachTrackChooser.
        castController?.removeSessionObservers()
        val mediator = trackChooserMediator
        mediator.setListener(null)
        mediator.setPlayer(null)
        mediator.setTracks(null)
        player?.let { enginePlayer ->
            enginePlayer.getPlugin(AudioTrackPlugin::class.java)?.removeListener(offlineListener)
            enginePlayer.getPlugin(SubtitleTrackPlugin::class.java)?.removeListener(playerEventListener)
        }
        player?.let {
            it.findPlugin(PlayerEventPlugin::class.java)?.listeners?.remove(castListener)
            it.removeStatusListener(statusListener)
            it.removePositionListener(positionListener)
        }
        player = null
    }

    open fun reset() {
        detach()
        resetControl()
        unregisterCastListener()
        // A null token removes every pending callback and message of the chooser handler,
        // including delayed hides.
        trackChooserHandler.handler.removeCallbacksAndMessages(null)
    }

    open fun canShow(): Boolean = true

    // endregion

    // region player engine

    open fun onPlayerStateChanged(playerState: PlayerState, status: PlayerEngineStatus) {
        // PLAYING restarts the auto-hide, SEEK pushes the current position to updateProgress, and
        // other statuses do nothing.
        when (status) {
            PlayerEngineStatus.PLAYING -> scheduleHide()
            PlayerEngineStatus.SEEK -> updateProgress(playerState, playerState.currentPosition)
            else -> Unit
        }
    }

    // endregion

    // region side view

    final override fun onViewAttachedToWindow(view: View) {
        super.onViewAttachedToWindow(view)
        val configuration = context.resources.configuration
        // Lays the side views out again for the current orientation each time the view is
        // attached.
        updateSideViewsForOrientation(configuration)
    }

    /**
     * Landscape moves the bottom side view to the right and any other orientation moves it back. A
     * side still in HIDING state is first hidden without animation, and the listener is told it
     * was hidden.
     */
    open fun updateSideViewsForOrientation(configuration: Configuration) {
        sideViewPresenter?.let { presenter ->
            val rightSideState = presenter.getState(Side.RIGHT)
            val bottomSideState = presenter.getState(Side.BOTTOM)

            val view = presenter.container

            when (configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    if (bottomSideState == SideViewState.HIDING) {
                        view.hideSideView(Side.BOTTOM, false)
                        presenter.listener?.onSideViewHidden()
                    }
                    presenter.moveSideView(Side.BOTTOM, Side.RIGHT)
                }
                else -> {
                    if (rightSideState == SideViewState.HIDING) {
                        view.hideSideView(Side.RIGHT, false)
                        presenter.listener?.onSideViewHidden()
                    }
                    presenter.moveSideView(Side.RIGHT, Side.BOTTOM)
                }
            }
        }
    }

    /**
     * Shows sideView on the side for the current orientation. It returns true when shown. It returns
     * false when sideView was toggled off or there is no presenter.
     */
    fun addSideView(sideView: SideContentView): Boolean {
        return sideViewPresenter?.let { presenter ->

            val side = if (presenter.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) Side.RIGHT else Side.BOTTOM

            val layout = presenter.container
            val groupView = layout.getSideViewGroup(side)
            val child = groupView?.let {
                // Only the first child of the side group is compared with sideView.
                if (it.childCount > 0) it.getChildAt(0)
                else null
            }
            // Compares by equality with the group's first child; an empty or missing group never
            // matches.
            val hasSameChild = child?.let { it == sideView } ?: false
            // Any visible side counts here, not only the side sideView would go to.
            val isVisible = Side.values().any(presenter::isVisible)

            // The same side view shown again toggles it off
            return if (isVisible && hasSameChild) {
                presenter.hide(true)
                false
            } else {
                val sideToAdd = if (presenter.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) Side.RIGHT else Side.BOTTOM
                // The margin is the presenter's size for the chosen side.
                val sideMargin = when (sideToAdd) {
                    Side.RIGHT -> presenter.rightSideSize
                    Side.BOTTOM -> presenter.bottomSideSize
                }
                layout.setSideView(sideToAdd, sideView)
                // The side view slides in with animation, then the listener is told it was shown.
                presenter.container.showSideView(sideToAdd, sideMargin, true)
                presenter.listener?.onSideViewShown()
                true
            }

        } ?: false
    }

    override fun onVisibilityChanged(side: Side, visible: Boolean) = Unit

    override fun onSideViewAnimationStart() = Unit

    override fun onSideViewAnimationEnd() = Unit

    // Controls may only hide while no side view is displayed and playback is running
    fun canHide(): Boolean = !(sideViewPresenter?.let {
        val rightSideState = it.container.getSideViewState(Side.RIGHT)
        val visibleRightSide = rightSideState == SideViewState.SHOWING || rightSideState == SideViewState.HIDING

        val bottomSideState = it.container.getSideViewState(Side.BOTTOM)
        val visibleBottomSide = bottomSideState == SideViewState.SHOWING || bottomSideState == SideViewState.HIDING

        visibleRightSide || visibleBottomSide
    } ?: false) && (player?.let { it.status == PlayerState.Status.PLAYING } ?: false)

    // endregion

    // region trackchooser

    override fun hide() {
        // The chooser closes first; onHide runs before the base hides the controls and onHidden
        // after.
        controlView?.trackChooserView?.let {
            if (it.visibility == View.VISIBLE) trackChooserHandler.hide(it)
        }
        onHide()
        super.hide()
        onHidden()
    }

    override fun show(animate: Boolean) {
        // onTouchShown runs only after the base has shown the controls.
        super.show(animate)
        onTouchShown()
    }

    override fun onCastStateChanged(state: Int) = Unit

    fun unregisterCastListener() {
        context.getCastContextOrNull()?.removeCastStateListener(this)
    }

    // endregion

    companion object {
        // The track button is only useful when there is more than one audio or subtitle track
        @JvmStatic
        fun updateTrackButtonVisibility(control: SimpleTouchControl) {
            // Does nothing while the control view is unset.
            val view = control.controlView
            if (view != null) {
                // For example, 1 audio and 2 subtitle tracks show the button. With no
                // track chooser both counts are 0 and the button is hidden.
                view.setTrackButtonVisibility(control.trackChooserMediator.hasMultipleTracks())
            }
        }
    }
}
