/*
 * Abstract base for a touch player control that coordinates side views, cast state, the track
 * chooser panel and overlay plugin listeners on top of BasePlayerControl. attachPlayer must run
 * first: it injects this object from the controller's scope, creates the SideViewManager that side
 * view placement and canHideControls rely on, and fetches the CastController. setItem and
 * attachOverlay register listeners on the side view store and overlay plugins, and destroy removes
 * them before calling super. The cast listener is added on attach and onResume, each time after
 * delivering the current state, and removed on onPause and release.
 */
package com.obnomex.feature.player.presentation.mobile.control

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import audio.AudioEventSource
import audiopreference.AudioTrackPreference
import basecontrol.BasePlayerControl
import fr.m6.m6replay.feature.cast.CastController
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter
import com.obnomex.feature.player.domain.aspectratio.AspectRatioControlPlugin
import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import com.google.android.gms.cast.framework.CastStateListener
import item.PlayableItem
import fr.m6.m6replay.media.player.BasePlayer
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import app.playback.MediaPlayerController
import playercontrol.ChooserListener
import playercontrol.EventListener
import playercontrol.HideHandler
import playercontrol.SimpleTouchListener
import playerview.ControlView
import fr.m6.tornado.player.widget.TrackChooserView
import fr.m6.m6replay.media.player.Player2
import sideview.SideViewManager
import sideview.TouchControl
import sideviewstore.SideViewStoreImpl
import subtitles.SubtitleEventSource
import subtitlepreference.SubtitleTrackPreference
import support.CastUtils
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import trackchooser.TrackChooserMediator
import tracks.TrackEventSource

/**
 * Base mobile control
 *
 */
abstract class SimpleTouchControl : BasePlayerControl(), TouchControl, CastStateListener {

    /**
     * Set only by bindControlView; while null, hideControls, handleBackPressed and destroy skip
     * the track chooser steps.
     */
    private var controlView: ControlView? = null

    /**
     * Created in attachPlayer; before that placeSideView and adjustSideViews do nothing and
     * canHideControls skips its side view checks.
     */
    private var sideViewPresenter: SideViewManager? = null
    private var castController: CastController? = null

    private val viewListener = SimpleTouchListener(this)
    private val trackChooserMediator: TrackChooserMediator by EagerDelegateProvider(TrackChooserMediator::class.java)
    private val hideHandler = HideHandler()
    /**
     * mediaListener is registered on the audio event source and trackListener on the subtitle
     * event source in attachOverlay; destroy removes both.
     */
    private val mediaListener = EventListener(this, 0)
    private val trackListener = EventListener(this, 1)
    private val chooserListener = ChooserListener(this)

    /**
     * Manage the placement of a side view
     * if null, or if it is already shown, side views will be hidden
     */
    fun placeSideView(view: View?) {
        val sideViewPresenter = sideViewPresenter ?: return
        // The side follows orientation: landscape places side views on the RIGHT, and every other
        // orientation places them at the BOTTOM.
        val side = when (sideViewPresenter.context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> SideViewPresenter.Side.RIGHT
            else -> SideViewPresenter.Side.BOTTOM
        }
        val store = sideViewPresenter.store as SideViewStoreImpl
        // The view currently on that side is the first child of its group, or null when the group
        // is missing or empty.
        val currentSideView = store.getSideViewGroup(side)?.takeIf { it.childCount > 0 }?.getChildAt(
            0
        )
        val isViewSame = currentSideView != null && currentSideView == view
        // Placing the view that is already there while any side view shows acts as a toggle and
        // hides all side views, so a second call with the same view closes it.
        if (sideViewPresenter.isAnySideViewShowing() && isViewSame) {
            sideViewPresenter.hideSideViews(true)
            return
        }
        if (view == null) {
            sideViewPresenter.hideSideViews(true)
            return
        }
        val orientation = when (sideViewPresenter.context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> SideViewPresenter.Side.RIGHT
            else -> SideViewPresenter.Side.BOTTOM
        }
        // Picks the height for BOTTOM and the width for RIGHT; attachPlayer sets both to
        // WRAP_CONTENT.
        val size = when (orientation) {
            SideViewPresenter.Side.BOTTOM -> sideViewPresenter.heightSize
            SideViewPresenter.Side.RIGHT -> sideViewPresenter.widthSize
        }
        // The view is stored before its size is set, and the listener hears about it only after
        // both.
        store.addSideView(orientation, view)
        store.setSideViewSize(orientation, size, true)
        sideViewPresenter.listener?.onSideViewPlaced(view)
    }

    /**
     * Tears down in three steps: unbind the player, stop listening to cast state, and drop any
     * pending hide callbacks so none fire afterwards.
     */
    override fun release() {
        unbindPlayer()
        CastUtils.getCastContext()?.removeCastStateListener(this)
        hideHandler.removeCallbacks()
    }

    override fun onSideViewVisibilityChanged(side: SideViewPresenter.Side, visible: Boolean) {
        // Do nothing by default
    }

    /**
     * Registers this control with the media player's side view store after the base item setup,
     * and destroy unregisters it; the store must be a SideViewStoreImpl or the cast throws.
     */
    override fun setItem(item: PlayableItem) {
        super.setItem(item)
        (mediaPlayer.sideViewStore as SideViewStoreImpl).registerListener(this)
    }

    override fun attach() {
        super.attach()
        // Reports the current cast state first so subclasses start in sync, then subscribes for
        // later changes.
        CastUtils.getCastContext()?.let {
            onCastStateChanged(it.castState)
            it.addCastStateListener(this)
        }
    }

    override fun attachPlayer(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.attachPlayer(mediaPlayer, mediaPlayerController)
        // Injection uses the controller's scope and fills the injected mediator. The hide
        // handler's callback is wired here so HideHandler can call resetHideTimer.
        val scope = (mediaPlayerController.scope)
        Toothpick.inject(this, scope)
        sideViewPresenter = SideViewManager(
            context = mediaPlayerController.context,
            store = mediaPlayer.sideViewStore,
            widthSize = ViewGroup.LayoutParams.WRAP_CONTENT,
            heightSize = ViewGroup.LayoutParams.WRAP_CONTENT
        )
        castController = scope.getInstance(CastController::class.java)
        hideHandler.callback = { this.resetHideTimer() }
    }

    override fun onPause() {
        // Only the cast listener is removed; onResume re-adds it and replays the current state.
        CastUtils.getCastContext()?.removeCastStateListener(this)
    }

    override fun onResume() {
        super.onResume()
        CastUtils.getCastContext()?.let {
            onCastStateChanged(it.castState)
            it.addCastStateListener(this)
        }
    }

    override fun onCastStateChanged(castState: Int) {
        // Do nothing by default
    }

    final override fun onViewAttachedToWindow(view: View) {
        super.onViewAttachedToWindow(view)
        // Lays side views out for the orientation in effect when the view attaches; the method is
        // final so subclasses cannot skip this.
        adjustSideViews(getCurrentContext().resources.configuration)
    }

    open fun onAspectRatioModeChanged(aspectRatioMode: AspectRatioControlPlugin.AspectRatioMode) {
        // Do nothing by default
    }

    open fun onAudioTrackChanged(track: AudioTrackPreference?) {
        // Do nothing by default
    }

    open fun onSubtitleTrackChanged(track: SubtitleTrackPreference?) {
        // Do nothing by default
    }

    open fun onTrackChooserShown() {
        // Do nothing by default
    }

    open fun onTrackChooserHidden() {
        // Do nothing by default
    }

    abstract fun updateSliderValue(value: Float)

    /**
     * Keeps side views on the side that matches the new orientation. A side view caught mid-hide
     * on the side being left is marked not showing, and listeners are told, before moveSideView
     * carries content across. For example, rotating to landscape while BOTTOM is HIDING marks
     * BOTTOM hidden, then moves BOTTOM to RIGHT.
     */
    open fun adjustSideViews(newConfig: Configuration) {
        sideViewPresenter?.run {
            val rightSideViewState = store.getSideViewState(SideViewPresenter.Side.RIGHT)
            val bottomSideViewState = store.getSideViewState(SideViewPresenter.Side.BOTTOM)
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    if (bottomSideViewState == SideViewPresenter.SideViewState.HIDING) {
                        store.setSideViewShowing(SideViewPresenter.Side.BOTTOM, false)
                        listener?.onSideViewsChanged()
                    }
                    moveSideView(SideViewPresenter.Side.BOTTOM, SideViewPresenter.Side.RIGHT)
                }
                else -> {
                    if (rightSideViewState == SideViewPresenter.SideViewState.HIDING) {
                        store.setSideViewShowing(SideViewPresenter.Side.RIGHT, false)
                        listener?.onSideViewsChanged()
                    }
                    moveSideView(SideViewPresenter.Side.RIGHT, SideViewPresenter.Side.BOTTOM)
                }
            }
        }
    }

    /**
     * Controls stay visible while either side view is showing or hiding, and whenever the overlay
     * is missing, not a BasePlayer, or not PLAYING.
     */
    final override fun canHideControls(): Boolean {
        sideViewPresenter?.run {
            val RightSideViewState = store.getSideViewState(SideViewPresenter.Side.RIGHT)
            if (RightSideViewState == SideViewPresenter.SideViewState.SHOWING ||
                    RightSideViewState == SideViewPresenter.SideViewState.HIDING) {
                return false
            }
            val bottomSideViewState = store.getSideViewState(SideViewPresenter.Side.BOTTOM)
            if (bottomSideViewState == SideViewPresenter.SideViewState.SHOWING ||
                    bottomSideViewState == SideViewPresenter.SideViewState.HIDING) {
                return false
            }
        }
        val overlayImpl = replayOverlay as? BasePlayer<*> ?: return false
        return overlayImpl.status == PlayerEngineStatus.PLAYING
    }

    override fun canShowControls(): Boolean = true

    open fun onControlsShown() {
        // Do nothing by default
    }

    open fun onControlsHidden() {
        // Do nothing by default
    }

    override fun hideControls() {
        // A visible track chooser is dismissed through the hide handler before the base class
        // hides the controls.
        controlView?.trackChooserView?.run {
            if (visibility == View.VISIBLE) {
                hideHandler.hide(this)
            }
        }
        super.hideControls()
    }

    /**
     * Always consumes the back press. A visible track chooser is hidden and nothing else happens.
     * Otherwise the controls are toggled when allowed, and the hide timer is reset either way,
     * even when neither branch runs, such as visible controls while canHideControls is false.
     */
    fun handleBackPressed(): Boolean {
        controlView?.trackChooserView?.let {
            if (it.visibility == View.VISIBLE) {
                hideHandler.hide(it)
                return true
            }
        }

        if (isControlsVisible() && canHideControls()) {
            hideControls()
        } else if (!isControlsVisible() && canShowControls()) {
            showControls(true)
        }
        resetHideTimer()
        return true
    }

    fun setTrackChooserView(view: TrackChooserView?) {
        // Needs an overlay: without one, the view and player are not handed to the mediator. A
        // chooser selected in the mediator is passed to view.prepareChooser, and a null view
        // ignores it.
        replayOverlay?.run {
            trackChooserMediator.setTrackChooserView(view)
            trackChooserMediator.onSelected = { chooser -> view?.prepareChooser(chooser) }
            trackChooserMediator.setPlayer(this)
        }
    }

    override fun attachOverlay(overlay: Player2<*>?) {
        // Rewires the new overlay: the chooser view is handed over again, then plugin listeners
        // are added. Only the chooser listener is checked for duplicates; the subtitle and audio
        // listeners are added on each call.
        super.attachOverlay(overlay)
        controlView?.trackChooserView?.run {
            setTrackChooserView(this)
        }
        // The cast throws if the overlay is a different Player2 implementation.
        replayOverlay?.run {
            (this as BasePlayer<*>).getPlugin(SubtitleEventSource::class.java)
                    ?.addListener(trackListener)
            getPlugin(AudioEventSource::class.java)
                    ?.addListener(mediaListener)
        }
        replayOverlay?.run {
            getPlugin(TrackEventSource::class.java)?.run {
                if (!listeners.contains(chooserListener)) {
                    listeners.add(chooserListener)
                }
            }
        }
    }

    /**
     * Undoes setItem, bindControlView, attachPlayer and attachOverlay in turn: it unregisters from
     * the store, hides the chooser, stops casting, detaches the mediator and removes the plugin
     * listeners, and only then runs the base destroy.
     */
    override fun destroy() {
        (mediaPlayer.sideViewStore as SideViewStoreImpl).unregisterListener(this)
        controlView?.trackChooserView?.run {
            hideHandler.hide(this)
        }
        castController?.stop()
        trackChooserMediator.also {
            it.onSelected = null
            it.setPlayer(null)
            it.setTrackChooserView(null)
        }
        replayOverlay?.run {
            (this as BasePlayer<*>).getPlugin(SubtitleEventSource::class.java)
                ?.removeListener(trackListener)
            getPlugin(AudioEventSource::class.java)
                ?.removeListener(mediaListener)
        }
        replayOverlay?.run {
            getPlugin(TrackEventSource::class.java)?.run {
                listeners.remove(chooserListener)
            }
        }
        super.destroy()
    }

    fun bindControlView(controlView: ControlView?) {
        this.controlView = controlView
        if (controlView != null) {
            // The track button toggles the chooser. If the chooser is shown, cancelHideTimer is
            // called and the chooser is hidden; if it is hidden, the controls are hidden, any
            // pending chooser hide is cancelled and the chooser is made visible.
            controlView.setTrackButtonClickListener {
                controlView.trackChooserView?.run {
                    if (visibility == View.VISIBLE) {
                        cancelHideTimer()
                        hideHandler.hide(this)
                    } else {
                        hideControls()
                        hideHandler.cancel()
                        visibility = View.VISIBLE
                    }
                }
            }
            setTrackChooserView(controlView.trackChooserView)
            // Requires the bound control view to have a track chooser view; a null one throws
            // here.
            controlView.trackChooserView!!.setOnTouchListener(viewListener)
        }
    }
}
