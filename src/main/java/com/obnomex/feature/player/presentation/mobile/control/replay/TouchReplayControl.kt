/*
 * Drives the touch player's replay controls through a ViewAnimator whose children are the playing
 * controls (0), the end screen with a next video (1), the replay end screen (2), the cast
 * connecting view (3) and the ad pause view (4), switched by setDisplayedChild and read back by
 * getDisplayedChildIndex. The host calls createView first to inflate and look up those views, then
 * attachMediaPlayer to create the side view, the ad pause handler and the navigation interceptor,
 * then bindContent to feed currentItem into the progress, skip, icon, advisory and next-video
 * handlers; their lateinit fields throw if read before the step that sets them. Player callbacks
 * such as onPlaybackProgress, onPlayerStatusChanged and onCastStateChanged then update those
 * handlers and switch children, and analytics go through controlTaggingPlan using the current
 * item's entity. release undoes the binding and returns to the playing child.
 */
package com.obnomex.feature.player.presentation.mobile.control.replay

import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import ad.playback.PlayableQueueEntry
import com.obnomex.component.layout.data.core.model.player.AudioTrack
import audiotrack.AudioTrackSupport
import callbacks.PlayerCallbackAction
import castbutton.CastButtonClickListener
import castutils.getCastContextOrNull
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.presentation.configuration.LayoutConfig
import com.obnomex.feature.cast.presentation.widget.CastButton
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.ad.AdType
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.Side
import com.obnomex.feature.player.domain.aspectratio.AspectRatioControlPlugin.AspectRatioMode
import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import com.obnomex.feature.player.presentation.control.AdPauseControlViewHandler
import com.obnomex.feature.player.presentation.control.AdvisoryStateReset
import com.obnomex.feature.player.presentation.control.replay.ReplayPlayingControlViewHandler
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import com.obnomex.feature.player.presentation.mobile.control.BrightnessControlHandler
import com.obnomex.feature.player.presentation.mobile.control.SimpleTouchControl
import com.obnomex.feature.player.presentation.mobile.control.TouchPlayingControlView
import com.obnomex.feature.player.presentation.mobile.control.VolumeControlHandler
import com.obnomex.feature.player.presentation.mobile.control.ad.TouchAdPauseControlView
import com.obnomex.tornado.compose.theme.designsystem.molecule.SeekBarType
import com.obnomex.tornado.player.widget.PlayPauseViewState
import com.google.android.gms.cast.framework.CastState
import completion.AdvisoryJobCompletion
import controlhandlers.AdPauseViewHandler
import app.bindings.BiFunctionAdapter
import controlhandlers.ContentAdvisoryTask
import controlhandlers.PersistentIconsTask
import controlhandlers.ReplayControlListener
import controlleractions.ControllerAction
import endtarget.EndTargetAction
import iconloader.IconLoader
import iconprovider.ServiceIconProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import layoutext.hasSideView
import livedataobserver.ObserveOnceObserver
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import app.playback.MediaPlayerController
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl as MediaPlayerLifecycle
import navigation.NavigationContextSupplier
import navigation.NavigationGuard as NavigationRequestInterceptor
import fr.m6.m6replay.deeplink.NavigationRequestLauncher as NavigationLauncherTarget
import nextbutton.NextButtonClickListener
import nextvideo.CountdownState
import nextvideo.NextVideoState
import nextvideo.NextVideoTiming
import player.analytics.PlayerEventListener
import playerapi.Player
import fr.m6.m6replay.media.player.PlayerState
import com.obnomex.feature.player.domain.config.PlayerConfig
import playerimpl.PlayerImpl
import hu.welnovik.android.rtlmost.R
import playerseek.seekToPosition
import playertracking.getPlayCounterId
import app.playback.util.getPlayerTrackInfo
import fr.m6.m6replay.widget.PlayPauseClickListener
import replaycontent.CurrentItem
import replaycontent.NextVideoSupport
import replaycontrol.ButtonHandler
import fr.m6.m6replay.media.control.widget.ClicksListener
import replaycontrol.CountdownTimer
import replaycontrol.DisplayedChildAnimationListener
import replaycontrol.EndControl
import replaycontrol.EndControlListener
import replaycontrol.EndControlTransitionDelegate
import replaycontrol.KeyHandler
import replaycontrol.PosterTransitionCallback
import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager
import sideview.SideViewContainer
import sideviewpresenter.SideViewPresenterImpl
import skipcontrol.SkipControlViewHandler
import subtitles.SubtitleTrack
import subtitletrack.SubtitleTrackSupport
import app.tracking2.ContentEventListener as ControlTaggingPlan
import timeformat.formatDuration
import toothpick.Scope
import touchcontrol.KeyEventBinder
import touchcontrol.SeekButtonAnimationAction
import touchcontrol.SeekButtonAnimatorListener
import touchcontrol.SideViewContainerMulti
import touchcontrol.SideViewContainerQuantum
import fr.m6.m6replay.media.control.UpButtonBinder
import fr.m6.m6replay.media.queue.item.QueueItem
import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.tornado.view.setDrawable
import viewutils.revealView
import app.view.applyWindowInsetsMargins

/**
 * All collaborators come in through the injected constructor. The class extends SimpleTouchControl
 * and also implements next-video, end-control, player event and replay control callbacks, so most
 * overridden methods below are entry points called from outside this class.
 */
class TouchReplayControl @Inject constructor(
    val scope: Scope,
    val controlTaggingPlan: ControlTaggingPlan,
    val playerConfig: PlayerConfig,
    val layoutConfig: LayoutConfig,
    val replayControlResourceManager: ReplayControlResourceManager,
    val playingControlViewHandler: ReplayPlayingControlViewHandler,
    val brightnessControlHandler: BrightnessControlHandler,
    val volumeControlHandler: VolumeControlHandler,
    val trackControlViewHandler: TrackControlViewHandler,
    val adPauseControlViewHandlerFactory: AdPauseControlViewHandler.Factory,
    val navigationContextSupplier: NavigationContextSupplier,
    val navigationRequestLauncher: NavigationLauncherTarget
) : SimpleTouchControl(), NextVideoSupport, EndControlListener, PlayerEventListener, ReplayControlListener {

    /**
     * Keeps the animation running on each player view, so setDisplayedChildAnimated can tell
     * whether one was already playing and clear it before starting another.
     */
    val viewAnimationHelper = ViewAnimationHelper()

    /**
     * Root ViewAnimator inflated by createView. Its displayedChild index selects the screen that
     * is shown, and every screen check in this class reads it.
     */
    lateinit var replayControlView: ViewAnimator

    lateinit var playingControlView: TouchPlayingControlView
    /**
     * Child 1, picked by getEndControlPair when a next video may be shown; the replay end screen
     * below is child 2.
     */
    lateinit var endControlView: EndControl
    lateinit var replayEndControlView: EndControl
    /**
     * Connecting cast text and up button are filled and used by onCastStateChanged when child 3 is
     * shown.
     */
    lateinit var connectingCastTextView: TextView
    lateinit var connectingCastButtonUp: ImageButton

    /**
     * Created in createView with this control. It holds pendingNextVideo, which adjustSideViews
     * reads to pick the end screen, and release cancels it.
     */
    lateinit var endControlTransitionDelegate: EndControlTransitionDelegate
    /**
     * Created in attachMediaPlayer from the ad pause view found there, so onControlsShown,
     * onResumeRequested and bindContent need that call to have run first.
     */
    lateinit var adPauseControlViewHandler: AdPauseViewHandler

    /**
     * Rebuilt on every bindContent that has a current item and set to null in release.
     * countdownListener, onPlaybackProgress and onPlayerStatusChanged act on it only while it is
     * non-null.
     */
    var nextVideoCountdown: NextVideoState? = null

    /**
     * Its entity, bag and tracks feed tagging and binding. Every report is skipped while it or its
     * entity is null, and release sets it back to null.
     */
    var currentItem: CurrentItem? = null

    /**
     * Side view toggle icon and description, resolved in attachMediaPlayer and handed to the
     * playing controls in bindContent when the layout has a side view.
     */
    var icon: Drawable? = null
    var title: String? = null

    /**
     * Quantum or multi container, chosen in attachMediaPlayer from layoutConfig. Later uses cast
     * it to SideViewContainer.
     */
    lateinit var sideView: ViewGroup

    /**
     * Built in attachMediaPlayer from the media player and the launcher, then passed to the side
     * view when bindContent binds a layout.
     */
    lateinit var navigationRequestInterceptor: NavigationRequestInterceptor

    /**
     * Set as the slide view delegate's listener at the end of attachMediaPlayer.
     */
    val transitionEndListener = ClicksListener(this)

    /**
     * Keeps the next-video countdown in step with pause and resume of the queue item.
     */
    val countdownListener = object : PlayableQueueEntry.Listener {
        // Resume side of the pause bookkeeping. Example: a countdown paused with 6000 ms left and
        // resumed when elapsedRealtime is 120000 gets endTime 126000. remaining then goes back to
        // 0, so a second start event without a pause in between does not move the end again.
        override fun onItemStarted(item: PlayableQueueEntry) {
            nextVideoCountdown?.let {
                val countdownState = it.countdownState as CountdownState
                // The end moves later by the time spent paused: what remained at the pause is
                // counted again from now.
                if (it.isRunning && countdownState.remaining > 0L) {
                    countdownState.endTime = SystemClock.elapsedRealtime() + countdownState.remaining
                    countdownState.remaining = 0L
                }
            }
        }

        // Pause side: stores how much of the countdown is left. If endTime has already passed, the
        // value clamps to 0, and the next onItemStarted then leaves endTime alone. Example:
        // endTime 100000 paused at 94000 stores 6000.
        override fun onItemPaused(item: PlayableQueueEntry) {
            nextVideoCountdown?.let {
                // The remaining time is recorded only while the countdown runs.
                if (it.isRunning) {
                    val countdownState = it.countdownState as CountdownState
                    countdownState.remaining = maxOf(countdownState.endTime - SystemClock.elapsedRealtime(), 0L)
                }
            }
        }

        override fun onItemCompleted(item: PlayableQueueEntry) {
        }

        override fun onItemFailed(item: PlayableQueueEntry) {
        }
    }

    /**
     * Set as the ad pause handler's control callback at the end of bindContent, and cleared from
     * it in release.
     */
    val controlCallback = ClicksListener(this)

    val playerCallbacks = PlayerCallbackAction(17)

    /**
     * Reports the chosen aspect ratio for the current entity. Zoom and fit go to separate tagging
     * calls with the same arguments, and nothing is reported without an item or an entity.
     */
    override fun onAspectRatioModeChanged(aspectRatioMode: AspectRatioMode) {
        currentItem?.let { currentItem ->
            currentItem.entity?.also { entity ->
                when (aspectRatioMode) {
                    AspectRatioMode.ZOOM -> controlTaggingPlan.reportZoomModeSelected(
                        entity.type,
                        entity.id,
                        currentItem.bag,
                        player.getPlayerTrackInfo(),
                        player.getPlayCounterId()
                    )
                    AspectRatioMode.FIT -> controlTaggingPlan.reportFitModeSelected(
                        entity.type,
                        entity.id,
                        currentItem.bag,
                        player.getPlayerTrackInfo(),
                        player.getPlayCounterId()
                    )
                }
            }
        }
    }

    /**
     * Forwards an audio track choice to the track handler; onTrackEvent does the same for
     * subtitles.
     */
    override fun onMediaEvent(mediaEvent: AudioTrack) {
        trackControlViewHandler.onAudioTrackSelected(mediaEvent)
    }

    /**
     * After the base class adjusts side views, re-checks which end screen should be visible while
     * one is showing: child 1 if endControlTransitionDelegate still holds a pending next video,
     * child 2 otherwise. When the screen changes, the countdown is carried over so the new screen
     * continues where the old one stood.
     */
    override fun adjustSideViews(configuration: Configuration?) {
        super.adjustSideViews(configuration)

        getActiveEndControl()?.let { endControl ->
            val endControlPair = getEndControlPair(endControlTransitionDelegate.pendingNextVideo != null)
            val endControlIndex = endControlPair.first
            val targetEndControl = endControlPair.second

            //only trigger displayedChild change if auto play state different than current one
            if (endControlIndex != getDisplayedChildIndex()) {
                setDisplayedChild(endControlIndex)

                //cancel showing endControl if transitioning
                val transitionDelegate = endControlTransitionDelegate
                // A pending next video means a transition was running on the old screen. That
                // screen is emptied and the transition is started again on the target screen with
                // the same pending video.
                val pendingNextVideo = transitionDelegate.pendingNextVideo
                if (pendingNextVideo != null) {
                    endControl.clearCountdown()
                    endControl.resetFadingEdge()
                    endControl.clearImage()

                    // For a countdown screen, the player view animation is also cleared, its
                    // layout is requested, and the running transition is cancelled before the
                    // restart.
                    val isCountdownTimer = endControl is CountdownTimer
                    if (isCountdownTimer) {
                        // The delegate was created with this control in createView, which is why
                        // its control can be cast back to TouchReplayControl.
                        val control = transitionDelegate.control as TouchReplayControl
                        control.player?.view?.let {
                            control.viewAnimationHelper.clearAnimation(it)
                            it.requestLayout()
                        }
                    }

                    if (isCountdownTimer) {
                        transitionDelegate.cancelTransition()
                    }

                    transitionDelegate.startTransition(targetEndControl, false, pendingNextVideo)
                }

                //feed with current state
                val duration = endControl.countdownDuration
                // Example: duration 10000 ms and progress 4000 ms give the target screen 6000 ms.
                // A zero duration, or a progress beyond the duration, gives 0.
                val remainingTime = if (duration > 0L) maxOf(duration - endControl.countdownProgress, 0L) else 0L

                endControl.displayLastFrame()
                targetEndControl.displayCountdown(duration, remainingTime)
            }
        }
    }

    /**
     * Reports that the controls are shown for the current entity, then lets the ad pause handler
     * react. show receives currentItem even when it is null.
     */
    override fun onControlsShown() {
        currentItem?.let { item ->
            item.entity?.also {
                controlTaggingPlan.reportControlsShown(it.type, it.id, item.bag, player.getPlayerTrackInfo(), player.getPlayCounterId(), false)
            }
        }

        adPauseControlViewHandler.show(currentItem)
    }

    override fun onControlsHidden() {
        currentItem?.let { item ->
            item.entity?.also {
                controlTaggingPlan.reportControlsHidden(it.type, it.id, item.bag, player.getPlayerTrackInfo(), player.getPlayCounterId(), false)
            }
        }
    }

    /**
     * Turns the seek bar fraction into a position within the player's duration; for example, 0.25
     * of a 600000 ms item gives 150000 ms. The controls stay visible, the seek is tagged when an
     * entity exists, and the seek is issued only when both a player and a current item are
     * present.
     */
    override fun onSeekRequested(progress: Float) {
        val playerState = player ?: return
        val position = (playerState.duration * progress).toLong()
        cancelControlsAutoHide()
        setControlsVisible(true)

        val currentPlayer = player ?: return
        val item = currentItem ?: return
        val currentPosition = currentPlayer.currentPosition
        val entity = item.entity
        if (position < currentPosition) {
            if (entity != null) {
                controlTaggingPlan.onContentSeekStarted(entity.type, entity.id, item.bag, currentPlayer.getPlayerTrackInfo(), player.getPlayCounterId())
            }
        } else if (entity != null) {
            controlTaggingPlan.onContentSeekStarted(entity.type, entity.id, item.bag, currentPlayer.getPlayerTrackInfo(), player.getPlayCounterId())
        }
        currentPlayer.seekToPosition(position)
    }

    override fun onTrackEvent(trackEvent: SubtitleTrack) {
        trackControlViewHandler.onSubtitleTrackSelected(trackEvent)
    }

    /**
     * Opening or closing the side view first hides the track chooser, the brightness slider and
     * the volume controls through resetSideViews, then reports the change.
     */
    override fun onSideViewOpened() {
        resetSideViews()
        currentItem?.let { item ->
            item.entity?.also {
                controlTaggingPlan.reportSideViewOpened(it.type, it.id, item.bag, player.getPlayerTrackInfo(), player.getPlayCounterId())
            }
        }
    }

    override fun onSideViewClosed() {
        resetSideViews()
        currentItem?.let { item ->
            item.entity?.also {
                controlTaggingPlan.reportSideViewClosed(it.type, it.id, item.bag, player.getPlayerTrackInfo(), player.getPlayCounterId())
            }
        }
    }

    /**
     * Plays the shared fade animator on the seek backward button. The listener gets two
     * SeekButtonAnimationAction objects built from the current hidden state and enabled flag:
     * actions 2 and 3 here, 0 and 1 in animateSeekForwardButton.
     */
    fun animateSeekBackwardButton() {
        val controlView = playingControlView
        val controlsHidden = !isControlsShown()
        val enabled = controlView.isSeekBackwardEnabled()
        val listener = SeekButtonAnimatorListener(
            SeekButtonAnimationAction(controlsHidden, controlView, enabled, 2),
            controlView,
            SeekButtonAnimationAction(controlsHidden, controlView, enabled, 3)
        )
        val animator = controlView.fadeAnimator
        animator.addListener(listener)
        animator.setTarget(controlView.seekBackwardButton)
        animator.start()
    }

    fun animateSeekForwardButton() {
        val controlView = playingControlView
        val controlsHidden = !isControlsShown()
        val enabled = controlView.isSeekForwardEnabled()
        val listener = SeekButtonAnimatorListener(
            SeekButtonAnimationAction(controlsHidden, controlView, enabled, 0),
            controlView,
            SeekButtonAnimationAction(controlsHidden, controlView, enabled, 1)
        )
        val animator = controlView.fadeAnimator
        animator.addListener(listener)
        animator.setTarget(controlView.seekForwardButton)
        animator.start()
    }

    /**
     * Switches the end screen layout on the player view, either through an animation or at once.
     * Whether an animation was already running is read before it is cleared, and the negation goes
     * to createAnimation. The new animation is stored in animations so later calls can find it.
     * Without animation, the layout is applied directly and the listener gets start and end one
     * after the other, so callers get the same callbacks on both paths. Nothing happens while the
     * player has no view.
     */
    fun setDisplayedChildAnimated(
        displayedEndControlIndex: Int,
        inAnimResId: Int,
        outAnimResId: Int,
        playingControlIndex: Int,
        startDelay: Long,
        showAnimation: Boolean,
        showAnimationListener: DisplayedChildAnimationListener
    ) {
        player?.view?.let { playerView ->
            with(viewAnimationHelper) {
                val isAnimating = isAnimating(playerView)
                clearAnimation(playerView)
                if (showAnimation) {
                    val animation = createAnimation(playerView, displayedEndControlIndex, inAnimResId, outAnimResId, playingControlIndex, !isAnimating, startDelay, showAnimationListener)
                    animations[playerView] = animation
                    playerView.startAnimation(animation)
                } else {
                    clearAnimation(playerView)
                    animator.applyLayout(playerView, displayedEndControlIndex, inAnimResId, outAnimResId, playingControlIndex)
                    showAnimationListener.onAnimationStart()
                    showAnimationListener.onAnimationEnd()
                }
            }
        }
    }

    /**
     * Seeks 15000 ms back, clamped at 0: from 10000 ms the target is 0. The seek is tagged first
     * when the item has an entity.
     */
    fun seekBackward(item: CurrentItem) {
        val currentPlayer = player ?: return
        item.entity?.let {
            controlTaggingPlan.onContentSeekStarted(it.type, it.id, item.bag, currentPlayer.getPlayerTrackInfo(), currentPlayer.getPlayCounterId())
        }
        currentPlayer.seekTo(maxOf(currentPlayer.currentPosition - 15000L, 0L))
    }

    /**
     * Empties and hides the overlay container of the media player controller, which is cast to
     * MediaPlayerImpl. showPlayingControls and the cast connecting branch call it before changing
     * screens.
     */
    fun clearPlayerOverlay() {
        (mediaPlayerController as MediaPlayerImpl).playerOverlay?.apply {
            overlayContainer?.also {
                it.removeAllViews()
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Seeks 15000 ms forward, clamped at the duration: at 590000 ms of a 600000 ms item the target
     * is 600000.
     */
    fun seekForward(item: CurrentItem) {
        val currentPlayer = player ?: return
        item.entity?.let {
            controlTaggingPlan.onContentSeekStarted(it.type, it.id, item.bag, currentPlayer.getPlayerTrackInfo(), currentPlayer.getPlayCounterId())
        }
        currentPlayer.seekTo(minOf(currentPlayer.currentPosition + 15000L, currentPlayer.duration))
    }

    fun getActiveEndControl(): EndControl? {
        // Child 1, the end screen with a next video, and child 2, the replay end screen, count as
        // the active end control. Any other child returns null.
        return when (getDisplayedChildIndex()) {
            1 -> endControlView
            2 -> replayEndControlView
            else -> null
        }
    }

    fun getDisplayedChildIndex(): Int {
        return replayControlView.displayedChild
    }

    /**
     * Returns the end screen index and view: (1, endControlView) when a next video may be shown,
     * (2, replayEndControlView) otherwise. adjustSideViews passes whether a next video is pending.
     */
    fun getEndControlPair(mayShowNextVideo: Boolean): Pair<Int, EndControl> {
        return if (!mayShowNextVideo) {
            Pair(2, replayEndControlView)
        } else {
            Pair(1, endControlView)
        }
    }

    /**
     * Handles a click on an end screen item. The flags are checked in order: autoPlay reports a
     * next request, otherwise isReplay reports a restart, otherwise a content selection is
     * reported; isReplay is not looked at when autoPlay is set. The target is then launched
     * through EndTargetAction. This happens right away when no end screen is active or the screen
     * has no main image; otherwise it happens after the poster animation, whose callback carries
     * the launch action and the transition delegate.
     */
    fun onEndItemClicked(target: Target, autoPlay: Boolean, isReplay: Boolean) {
        val controlTaggingPlan = controlTaggingPlan
        if (autoPlay) {
            currentItem?.let { item ->
                item.entity?.let {
                    controlTaggingPlan.onContentNextRequested(it.type, it.id, item.bag, null, player.getPlayCounterId())
                }
            }
        } else if (isReplay) {
            currentItem?.let { item ->
                item.entity?.let {
                    controlTaggingPlan.onContentRestarted(it.type, it.id, item.bag, null, player.getPlayCounterId())
                }
            }
        } else {
            currentItem?.let { item ->
                item.entity?.let {
                    controlTaggingPlan.onContentSelected(it.type, it.id, item.bag)
                }
            }
        }

        val launchTarget = EndTargetAction(4, this, target)
        val endControl = getActiveEndControl()
        if (endControl != null) {
            val transitionDelegate = endControlTransitionDelegate
            if (endControl.mainImage == null) {
                launchTarget.invoke(null)
            } else {
                endControl.animateMainImage(PosterTransitionCallback(transitionDelegate, launchTarget, endControl))
            }
        } else {
            launchTarget.invoke(null)
        }
    }

    /**
     * Closes every side panel this control owns. The track chooser, when attached, loses
     * visibility and selection, and the brightness and volume overlays are hidden.
     */
    fun resetSideViews() {
        trackChooserView?.apply {
            setTrackChooserViewVisibility(false)
            setTrackButtonSelected(false)
        }

        brightnessControlHandler.hideBrightnessSlider()
        volumeControlHandler.hideVolumeControls()
    }

    /**
     * After the base release, takes down what bindContent and the transitions set up: the
     * countdown, both end screens and the pending transition, the playing control handlers,
     * persistent icons, content advisory, ad pause handler and track services. It then returns to
     * the playing screen and empties the side views, so the next bindContent starts from child 0.
     */
    override fun release() {
        super.release()
        currentItem = null

        // Only a running countdown has its times zeroed and is marked stopped; the reference is
        // dropped in either case.
        nextVideoCountdown?.let {
            if (it.isRunning) {
                val countdownState = it.countdownState as CountdownState
                countdownState.remaining = 0L
                countdownState.startTime = 0L
                countdownState.endTime = 0L
                it.isRunning = false
            }
        }
        nextVideoCountdown = null

        endControlView.release()
        replayEndControlView.release()
        // With the transition cancelled and pendingNextVideo dropped, adjustSideViews will not
        // start the transition again.
        endControlTransitionDelegate.cancelTransition()
        endControlTransitionDelegate.pendingNextVideo = null

        val handler = playingControlViewHandler
        handler.videoControlViewHandler.release()
        handler.progressControlHandler.release()
        handler.skipControlViewHandler.release()

        // The icon job is cancelled and the five persistent icon drawables are cleared before the
        // view reference is dropped.
        val iconsHandler = handler.persistentIconsHandler
        iconsHandler.job?.cancel(null)
        iconsHandler.iconsView?.let {
            val iconsView = it as TouchPlayingControlView
            iconsView.persistentIconView1.setDrawable(null, null)
            iconsView.persistentIconView2.setDrawable(null, null)
            iconsView.persistentIconView3.setDrawable(null, null)
            iconsView.persistentIconView4.setDrawable(null, null)
            iconsView.persistentIconView5.setDrawable(null, null)
        }
        iconsHandler.iconsView = null

        // Advisory teardown undoes its binding in bindContent: the job is cancelled, the view is
        // reset and dropped, queued main thread callbacks are removed, every display state is
        // reset, and both flags are cleared.
        val advisoryHandler = handler.contentAdvisoryViewHandler
        advisoryHandler.job?.cancel(null)
        advisoryHandler.contentAdvisoryView?.reset()
        advisoryHandler.contentAdvisoryView = null
        advisoryHandler.mainHandler.removeCallbacksAndMessages(null)
        advisoryHandler.displayStates.replaceAll(BiFunctionAdapter(AdvisoryStateReset()))
        advisoryHandler.isShowing = false
        advisoryHandler.hasContent = false

        adPauseControlViewHandler.adPlayingControlViewHandler.release()
        adPauseControlViewHandler.controlCallback = null

        trackControlViewHandler.apply {
            trackConfig = null
            playerTrackService = null
            subtitleMediaTrackService = null
        }

        showPlayingControls()

        // For the right and the bottom side alike, an existing container is emptied; when there is
        // none, the views still waiting in the presenter for that side are dropped.
        slideViewDelegate?.let { delegate ->
            delegate.hide(false)
            val presenter = delegate.presenter as SideViewPresenterImpl
            val rightContainer = presenter.getContainer(Side.RIGHT)
            if (rightContainer != null) {
                rightContainer.removeAllViews()
            } else {
                presenter.pendingViews.remove(Side.RIGHT)
            }
            val bottomContainer = presenter.getContainer(Side.BOTTOM)
            if (bottomContainer != null) {
                bottomContainer.removeAllViews()
            } else {
                presenter.pendingViews.remove(Side.BOTTOM)
            }
        }

        // Cleanup side view
        (sideView as SideViewContainer).clear()
    }

    /**
     * displayedChild is written only when the index changes.
     */
    fun setDisplayedChild(index: Int) {
        if (getDisplayedChildIndex() != index) replayControlView.displayedChild = index
    }

    /**
     * Returns to child 0 from any other screen, clearing the player overlay and relaying out the
     * player view first. On child 0 it does nothing.
     */
    fun showPlayingControls() {
        if (getDisplayedChildIndex() != 0) {
            clearPlayerOverlay()

            player?.view?.requestLayout()
            setDisplayedChild(0)
        }
    }

    override fun onResumeRequested() {
        cancelControlsAutoHide()
        setControlsVisible(true)
        adPauseControlViewHandler.show(currentItem)
    }

    /**
     * The countdown listener added in bindItem is removed before the base class unbinds the item.
     */
    override fun unbindItem() {
        playerItem?.removeListener(countdownListener)
        super.unbindItem()
    }

    /**
     * Volume keys go through the volume handler, whose result says whether the event was consumed.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return volumeControlHandler.dispatchKeyEvent(event, KeyHandler(this, 0))
    }

    override fun isPaused(): Boolean {
        return state == PlayerEngineStatus.PAUSED
    }

    /**
     * After the base class, keeps the play/pause button in step with the engine status. Buffering
     * hides it with INVISIBLE, which keeps its space in the layout. Playing and paused show it
     * with the matching icon state, and completion drives the countdown with zero time left.
     */
    override fun onPlayerStatusChanged(playerState: PlayerState, status: PlayerEngineStatus) {
        super.onPlayerStatusChanged(playerState, status)

        // Control showing/hiding elements
        when (status) {
            PlayerEngineStatus.BUFFERING_START -> {
                playingControlView.playPauseButton.visibility = View.INVISIBLE
            }
            PlayerEngineStatus.BUFFERING_END -> {
                playingControlView.playPauseButton.visibility = View.VISIBLE
            }
            PlayerEngineStatus.PLAYING -> {
                // child 4 is the ad pause view
                if (getDisplayedChildIndex() == 4) {
                    // Playback resuming while the ad pause screen is shown leaves that screen and
                    // stops the pause ad.
                    showPlayingControls()
                    adPauseControlViewHandler.adController.stopAd(AdType.AD_PAUSE)
                }
                playingControlView.playPauseButton.visibility = View.VISIBLE
                playingControlView.playPauseView.setStatus(PlayPauseViewState.PAUSE)
            }
            PlayerEngineStatus.PAUSED -> {
                playingControlView.playPauseButton.visibility = View.VISIBLE
                playingControlView.playPauseView.setStatus(PlayPauseViewState.PLAY)
            }
            PlayerEngineStatus.COMPLETED -> nextVideoCountdown?.update(0L, PlayerEngineStatus.COMPLETED)
            else -> {
            }
        }
    }

    /**
     * After the base bind, the item is disabled and gets the countdown listener, which unbindItem
     * removes.
     */
    override fun bindItem(item: QueueItem) {
        super.bindItem(item)
        item.isEnabled = false
        item.addListener(countdownListener)
    }

    /**
     * The playing overlay is shown only while the reported side view is hidden.
     */
    override fun onSideViewVisibilityChanged(side: Side, visible: Boolean) {
        playingControlView.setOverlayVisible(!visible)
    }

    /**
     * Cancels auto hide, then reveals the three control rows and persistent icons 2 and 3.
     */
    override fun onControlsShown2() {
        cancelControlsAutoHide()
        val controlView = playingControlView
        revealView(controlView.topControls)
        revealView(controlView.centerControls)
        revealView(controlView.bottomControls)
        revealView(controlView.persistentIconView2)
        revealView(controlView.persistentIconView3)
    }

    /**
     * Binds the current item to the playing controls: tracks, optional side view, title and
     * subtitle, progress bar, skip ranges, persistent icons, content advisory, seek buttons and
     * next video countdown. Gestures, insets and the ad pause view are bound even without an item,
     * and the base bindContent runs last. Needs createView and attachMediaPlayer first, because it
     * reads sideView, navigationRequestInterceptor and adPauseControlViewHandler.
     */
    override fun bindContent() {
        currentItem?.also { item ->
            trackControlViewHandler.trackConfig = item.tracks

            val layoutModel = item.layoutModel
            // The side view button and container are bound only when the item's layout model has a
            // side view.
            if (layoutModel != null && hasSideView(layoutModel)) {
                playingControlView.setButtonIcon(icon, title)
                playingControlView.setRightSideButtonClickListener(KeyHandler(this, 11))

                val navigationContext = navigationContextSupplier.navigationContext
                (sideView as SideViewContainer).bind(scope, navigationContext.navigationKey, layoutModel, navigationRequestInterceptor)
            }

            //hide side view button
            playingControlView.setInvisibleButtonClickListener()

            playingControlView.setCastButtonVisibility(item.castEnabled)

            //skip click listeners
            val introSkipListener = ButtonHandler(item, this, 0)
            val endingSkipListener = ButtonHandler(item, this, 1)

            //bind control
            val handler = playingControlViewHandler
            playingControlView.setTitleText(item.title)
            playingControlView.setSubtitleText(item.subtitle)
            handler.videoControlViewHandler.titleView = playingControlView

            // The progress bar runs from 0 to the player's duration, both shown as formatted
            // times; without a player it is not bound. A storyboard is passed only when the
            // playerStoryboardEnabled flag is on.
            val currentPlayer = player
            if (currentPlayer != null) {
                val duration = currentPlayer.duration
                val storyboard = if (((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerStoryboardEnabled")) item.storyboard else null
                handler.progressControlHandler.bind(
                    playingControlView,
                    formatDuration(0L, TimeUnit.MILLISECONDS),
                    formatDuration(duration, TimeUnit.MILLISECONDS),
                    seekListener,
                    true,
                    SeekBarType.Default,
                    storyboard,
                    0L,
                    duration
                )
            }

            // Stores the intro and ending ranges that onPlaybackProgress checks to decide on the
            // skip button.
            val skipHandler = handler.skipControlViewHandler as SkipControlViewHandler
            skipHandler.view = playingControlView
            skipHandler.intro = item.intro
            skipHandler.ending = item.ending
            skipHandler.skipIntroClickListener = introSkipListener
            skipHandler.skipRecapClickListener = endingSkipListener

            val iconsHandler = handler.persistentIconsHandler
            iconsHandler.iconsView = playingControlView
            // Persistent icons load in a coroutine, and its job is kept so release can cancel it.
            iconsHandler.job = iconsHandler.coroutineScope.launch(block = PersistentIconsTask(item.persistentIcons, iconsHandler, context, null))

            val contentAdvisoryView = playingControlView.contentAdvisoryView
            val advisoryContext = context
            val advisoryHandler = handler.contentAdvisoryViewHandler
            // Any advisory job from an earlier bind is cancelled before a new one may start.
            advisoryHandler.job?.cancel(null)
            advisoryHandler.contentAdvisoryView = contentAdvisoryView
            val endCredits = item.endCredits
            advisoryHandler.endCredits = endCredits
            // hasContent is true only when the playerContentAdvisoryOn flag is set and the
            // advisory has a title, a description or at least one non-null icon. For example, a
            // null title and description with icons [null, icon] gives true.
            item.contentAdvisory?.let { contentAdvisory ->
                val hasContent = if (((advisoryHandler.playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerContentAdvisoryOn")) {
                    contentAdvisory.title != null || contentAdvisory.description != null ||
                        contentAdvisory.icons?.firstOrNull { it != null } != null
                } else {
                    false
                }
                advisoryHandler.hasContent = hasContent
                // The advisory loads in a coroutine with an icon loader. Its job is stored for
                // release, and a completion handler is attached.
                if (hasContent) {
                    val iconLoader = IconLoader(ServiceIconProvider(advisoryHandler.iconsHelper, advisoryHandler.serviceIconType, null, 6))
                    val job = advisoryHandler.coroutineScope.launch(block = ContentAdvisoryTask(advisoryHandler, contentAdvisory, iconLoader, advisoryContext, null))
                    advisoryHandler.job = job
                    job.invokeOnCompletion(AdvisoryJobCompletion(advisoryHandler, 7))
                }
            }

            //seek buttons
            val controlView = playingControlView
            val backwardDrawable = controlView.context.resolveDrawableAttribute(R.attr.ic_seekbackward)
            val backwardDescription = controlView.context.getString(R.string.player_seekBackward_cd)
            val backwardButton = controlView.seekBackwardButton
            backwardButton.setDrawable(backwardDrawable, backwardDescription)
            // Each seek button gets its themed drawable and description, is GONE when its
            // direction is disabled, and gets a click handler bound to the item.
            backwardButton.visibility = if (controlView.isSeekBackwardEnabled()) View.VISIBLE else View.GONE
            controlView.setButton0ClickListener(ButtonHandler(this, item, 2))

            val forwardDrawable = controlView.context.resolveDrawableAttribute(R.attr.ic_seekforward)
            val forwardDescription = controlView.context.getString(R.string.player_seekForward_cd)
            val forwardButton = controlView.seekForwardButton
            forwardButton.setDrawable(forwardDrawable, forwardDescription)
            forwardButton.visibility = if (controlView.isSeekForwardEnabled()) View.VISIBLE else View.GONE
            controlView.setButton3ClickListener(ButtonHandler(this, item, 3))

            //next video
            val creditsDuration = if (endCredits != null) endCredits.end - endCredits.start else 0L
            val nextVideoCallback = ClicksListener(this)
            val playerConfigImpl = playerConfig as PlayerConfigImpl
            // The next button appears only when the playerNextButtonOn flag is on and the current
            // item has a next video.
            if ((playerConfigImpl.config as ConfigImpl).getBoolean("playerNextButtonOn")) {
                currentItem?.nextVideo?.let { nextItem ->
                    playingControlView.setNextButtonVisibility(true)
                    playingControlView.setNextButtonClickListener(NextButtonClickListener(7, this, nextItem))
                }
            }
            val nextVideo = item.nextVideo
            // Timing is built only when a next video exists. Both timers are read from config in
            // seconds and converted to milliseconds, so a value of 10 becomes 10000.
            val timing = if (nextVideo != null) {
                val config = playerConfigImpl.config
                val minimumTimer = TimeUnit.SECONDS.toMillis(ConfigImpl.getValue("minimumTimerNextVideo", (config as ConfigImpl).getValues()).toLong())
                val defaultTimer = TimeUnit.SECONDS.toMillis(ConfigImpl.getValue("defaultTimerNextVideo", (config as ConfigImpl).getValues()).toLong())
                // creditsDuration is end minus start of the end credits: credits from 1200000 to
                // 1260000 ms give 60000, and no credits give 0.
                NextVideoTiming(minimumTimer, creditsDuration, defaultTimer)
            } else {
                null
            }
            // Each bind replaces any earlier countdown state with a new one, whose timing is null
            // when no next video exists.
            nextVideoCountdown = NextVideoState(timing, nextVideo, CountdownState(), nextVideoCallback)
        }

        //bind gestures
        val window = (mediaPlayerController as MediaPlayerImpl).activity?.window
        brightnessControlHandler.bind(playingControlView, window, KeyHandler(this, 2), KeyHandler(this, 3), KeyHandler(this, 4))
        volumeControlHandler.bind(playingControlView, KeyHandler(this, 5), KeyHandler(this, 6), KeyHandler(this, 1))

        // Keeps the side view clear of the display cutout.
        applyWindowInsetsMargins(view, listOf((sideView as SideViewContainer).getView()), false)

        // The ad pause view is bound to the current player with the localized ad pause title and
        // subtitle, and controlCallback becomes its callback.
        val adPauseHandler = adPauseControlViewHandler
        val currentPlayer = player
        val adPauseTitle = context.getString(R.string.tornadoPlayer_adPause_title)
        val adPauseSubtitle = context.getString(R.string.tornadoPlayer_adPause_subtitle)
        val callback = controlCallback
        adPauseHandler.adPlayingControlViewHandler.bind(currentPlayer, null, adPauseTitle, adPauseSubtitle, null, true, null)
        adPauseHandler.controlCallback = callback

        super.bindContent()
    }

    override fun onHideControls() {
        cancelControlsAutoHide()
        setControlsVisible(true)
    }

    /**
     * Runs after createView and before bindContent. It creates the navigation interceptor and the
     * ad pause handler; wires up the buttons, keys, track chooser, play/pause, cast button and end
     * screen listeners; and picks the side view container.
     */
    override fun attachMediaPlayer(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.attachMediaPlayer(mediaPlayer, mediaPlayerController)

        navigationRequestInterceptor = NavigationRequestInterceptor(context, mediaPlayer, navigationRequestLauncher)

        playerContentView = playingControlView.contentView
        // The !! throws if the layout has no ad pause view with this id.
        val adPauseControlView = replayControlView.findViewById<TouchAdPauseControlView>(R.id.adPauseControlView_replayControl)!!
        adPauseControlViewHandler = adPauseControlViewHandlerFactory.create(adPauseControlView)

        //bind up buttons
        // An up click is reported as the content closing before the player is released.
        UpButtonBinder(mediaPlayer) {
            currentItem?.let { item ->
                item.entity?.also {
                    controlTaggingPlan.onContentClosed(it.type, it.id, item.bag, player.getPlayCounterId())
                }
            }
        }.apply {
            // One binder serves the up button of every screen, so each of them reports the closing
            // in the same way.
            bind(playingControlView.upButton)
            bind(endControlView.upButton)
            bind(replayEndControlView.upButton)
            bind(connectingCastButtonUp)
            bind(adPauseControlViewHandler.upButton)
        }

        KeyEventBinder(
            view,
            playerConfig,
            KeyHandler(this, 8),
            KeyHandler(this, 9),
            KeyHandler(this, 10),
            ControllerAction(mediaPlayerController, 2),
            ControllerAction(mediaPlayerController, 3)
        )

        //bind track panel
        attachTrackChooser(playingControlView)

        //bind play/pause
        playingControlView.playPauseButton?.apply {
            visibility = View.VISIBLE
            setOnClickListener(PlayPauseClickListener(this@TouchReplayControl, 7))
        }

        // A single TypedValue is reused for both theme attribute lookups below.
        val typedValue = TypedValue()

        //bind cast button
        val controlView = playingControlView
        // The cast button is created in code with a borderless selectable background from the
        // theme, then handed to the playing controls.
        val castButton: View = CastButton(context)
        castButton.setOnClickListener(CastButtonClickListener(this, 16))
        castButton.background = castButton.context.resolveDrawableAttribute(R.attr.selectableItemBackgroundBorderless, typedValue)
        controlView.setCastButton(castButton)

        //set end control listeners
        val clicksListener = ClicksListener(this)
        // Both end screens share one clicks listener. Only endControlView, the next-video screen,
        // also gets a countdown listener.
        endControlView.setClicksListener(clicksListener)
        replayEndControlView.setClicksListener(clicksListener)
        endControlView.setCountdownListener(ClicksListener(this))

        // layoutConfig decides between the quantum and multi containers; later code uses only the
        // SideViewContainer type.
        sideView = if (layoutConfig.isQuantumLayout) {
            SideViewContainerQuantum(context)
        } else {
            SideViewContainerMulti(context)
        }

        // The side view width comes from a dimension resource and is applied only when a slide
        // view delegate exists.
        val sideViewWidth = context.resources.getDimensionPixelSize(R.dimen.width_player_tornadoSideView)
        slideViewDelegate?.sideViewWidth = sideViewWidth

        icon = context.resolveDrawableAttribute(R.attr.sld_toggleplaylist, typedValue)
        title = context.getString(R.string.player_sideViewVod_cd)
        slideViewDelegate?.listener = transitionEndListener
    }

    /**
     * On each progress tick, updates the progress bar, decides whether the skip button should
     * show, and feeds the time left to the advisory handler and the countdown. Nothing happens
     * without a player.
     */
    override fun onPlaybackProgress(playerState: PlayerState, playbackPosition: Long) {
        val currentPlayer = player ?: return

        val playerDuration = currentPlayer.duration
        val bufferedPosition = currentPlayer.bufferedPosition

        val handler = playingControlViewHandler
        handler.progressControlHandler.update(formatDuration(playbackPosition, TimeUnit.MILLISECONDS), null, playbackPosition, bufferedPosition)

        // skip intro / ending button, shown from 2s after the range start to 2s before its end
        val skipHandler = handler.skipControlViewHandler as SkipControlViewHandler
        val skipView = skipHandler.view
        // Example: an intro from 0 to 60000 ms shows the button for positions between 2000 and
        // 58000, while a range of 4000 ms or less never shows it. The ending range wins when both
        // match, and the view is touched only when the showing state changes.
        if (skipView != null) {
            val wasShowing = skipHandler.isShowing
            val ending = skipHandler.ending
            val inEnding = ending != null && playbackPosition > ending.start + 2000L && playbackPosition < ending.end - 2000L
            val intro = skipHandler.intro
            val inIntro = intro != null && playbackPosition > intro.start + 2000L && playbackPosition < intro.end - 2000L
            val isShowing = inEnding || inIntro
            skipHandler.isShowing = isShowing
            if (isShowing != wasShowing) {
                if (inEnding) {
                    skipHandler.showSkipRecap()
                } else if (inIntro) {
                    skipHandler.showSkipIntro()
                } else {
                    (skipView as TouchPlayingControlView).skipButton.visibility = View.GONE
                }
            }
        }

        // next video countdown
        val remainingTime = playerDuration - playbackPosition

        // A 600000 ms item at 590000 ms leaves 10000 ms. When no time is left, neither the
        // advisory nor the countdown is updated; the COMPLETED status handles the end.
        if (remainingTime > 0L) {
            handler.contentAdvisoryViewHandler.updateRemainingTime(remainingTime)
        }
        if (remainingTime > 0L) {
            nextVideoCountdown?.update(remainingTime, (playerState as PlayerImpl).status)
        }
    }

    /**
     * Connecting pauses playback and shows child 3 with the receiver's name, or a default name
     * when none is known. Connected casts the current entity at the current position and calls
     * showPlayingControls through ObserveOnceObserver when the LiveData emits; if nothing could be
     * cast, the session is ended. Any other state, while child 3 is shown, resumes local playback
     * and returns to the playing screen.
     */
    override fun onCastStateChanged(newState: Int) {
        when (newState) {
            CastState.CONNECTING -> {
                player?.also {
                    cancelControlsAutoHide()
                    it.pause()
                }

                // child 3 is the connecting cast view
                if (getDisplayedChildIndex() != 3) {
                    val receiverName = castController?.castContext?.sessionManager?.currentCastSession?.castDevice?.friendlyName

                    clearPlayerOverlay()

                    val textView = connectingCastTextView
                    val deviceName = receiverName ?: context.getString(R.string.playerCast_defaultDeviceName_text)
                    textView.text = context.getString(R.string.playerCast_connectingToDevice_message, deviceName)
                    setDisplayedChild(3)
                }
                // Insets are applied to the connecting up button on every connecting event, even
                // when child 3 was already shown.
                applyWindowInsetsMargins(view, listOf(connectingCastButtonUp), false)
            }
            CastState.CONNECTED -> {
                val lifecycleOwner = (mediaPlayer as MediaPlayerLifecycle).lifecycleOwner
                // Without a lifecycle owner, the connected state is ignored.
                if (lifecycleOwner != null) {
                    currentItem?.entity?.let { entity ->
                        val position = player?.currentPosition ?: 0L
                        val liveData = castController?.castMedia(entity.type, entity.id, position)
                        if (liveData != null) {
                            liveData.observe(lifecycleOwner, ObserveOnceObserver(liveData) { showPlayingControls() })
                            // The early return keeps the session open once a cast request has been
                            // made.
                            return
                        }
                    }
                    castController?.let { castController ->
                        castController.castContext?.sessionManager?.endCurrentSession(false)
                    }
                }
            }
            else -> {
                if (getDisplayedChildIndex() == 3) {
                    player?.also {
                        cancelControlsAutoHide()
                        it.play()
                    }
                    showPlayingControls()
                }
            }
        }
    }

    /**
     * Stops listening to cast state while paused, when a cast context exists, and forwards the
     * pause to the side view. onResume forwards the resume.
     */
    override fun onPause() {
        getCastContextOrNull()?.removeCastStateListener(this)
        (sideView as SideViewContainer).onPause()
    }

    override fun onResume() {
        super.onResume()
        (sideView as SideViewContainer).onResume()
    }

    /**
     * Takes the player's audio and subtitle track features, either of which may be null, for the
     * track handler; release clears them again.
     */
    override fun attachPlayer(player: Player) {
        super.attachPlayer(player)
        val playerImpl = player as PlayerImpl
        val trackPlayerSupport = playerImpl.getFeature(AudioTrackSupport::class.java) as AudioTrackSupport?
        val subtitleMedia3Support = playerImpl.getFeature(SubtitleTrackSupport::class.java) as SubtitleTrackSupport?
        trackControlViewHandler.apply {
            playerTrackService = trackPlayerSupport
            subtitleMediaTrackService = subtitleMedia3Support
        }
    }

    /**
     * True only on child 0, the playing controls.
     */
    override fun isReplayShowing(): Boolean {
        return getDisplayedChildIndex() == 0
    }

    /**
     * Inflates the replay layout and looks up every screen view. This must run before the other
     * methods here, because they read these lateinit fields. The transition delegate is created
     * here with this control as well.
     */
    override fun createView(context: Context): View {
        replayControlView = LayoutInflater.from(context).inflate(R.layout.layout_control_player_replay, null) as ViewAnimator
        playingControlView = replayControlView.findViewById(R.id.playingView_replayControl)
        endControlView = replayControlView.findViewById<View>(R.id.endView_replayControl) as EndControl
        replayEndControlView = replayControlView.findViewById<View>(R.id.replayEndView_replayControl) as EndControl
        connectingCastTextView = replayControlView.findViewById(R.id.textView_playingControl_text)
        replayControlView.findViewById<ProgressBar>(R.id.connectingCast_control_progress)
        connectingCastButtonUp = replayControlView.findViewById(R.id.connectingCast_button_up)

        endControlTransitionDelegate = EndControlTransitionDelegate(context, replayControlResourceManager, this)

        return replayControlView
    }

    /**
     * Side views are reset before the base class runs. On the playing screen, a skip button that
     * should be showing is made visible again, the skip handler is told that controls are not
     * visible, and the advisory display resumes.
     */
    override fun onDisplayed() {
        resetSideViews()
        super.onDisplayed()

        if (getDisplayedChildIndex() == 0) {
            val handler = playingControlViewHandler
            val skipHandler = handler.skipControlViewHandler as TouchSkipControlViewHandler
            if (skipHandler.isShowing) {
                skipHandler.view?.let {
                    (it as TouchPlayingControlView).skipButton.visibility = View.VISIBLE
                }
            }
            skipHandler.controlsVisible = false
            handler.contentAdvisoryViewHandler.resumeDisplay()
        }
    }

    /**
     * After the base class, on the playing screen, the skip button is hidden, and the advisory is
     * hidden with its queued callbacks removed. Both handlers record that the controls are shown.
     */
    override fun setControlsVisible(controlsVisible: Boolean) {
        super.setControlsVisible(controlsVisible)
        if (getDisplayedChildIndex() == 0) {
            val handler = playingControlViewHandler
            val skipHandler = handler.skipControlViewHandler as TouchSkipControlViewHandler
            if (skipHandler.isShowing) {
                skipHandler.view?.let {
                    (it as TouchPlayingControlView).skipButton.visibility = View.GONE
                }
            }
            skipHandler.controlsVisible = true

            val advisoryHandler = handler.contentAdvisoryViewHandler
            advisoryHandler.controlsShown = true
            advisoryHandler.mainHandler.removeCallbacksAndMessages(null)
            advisoryHandler.setAdvisoryVisible(false)
        }
    }

    /**
     * Index of the playing controls child, the value that showPlayingControls and isReplayShowing
     * compare against.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
