/*
 * Runs the touch controls for replay playback: a ViewAnimator holds five screens, and the class
 * switches between them as player status, cast state, end-of-content and pause ads change. Call
 * order matters. getContentView fills the lateinit views, attachMediaPlayer wires buttons,
 * gestures and the side view, and bindControls hands the current model to the progress, skip,
 * advisory, icon, countdown and ad pause handlers. After that, onProgressChanged and
 * onPlayerStatusChanged keep those handlers and the countdown current. reset undoes each binding
 * and returns to the playing screen. currentModel, countdownController and the animator's
 * displayed child are the state most methods read.
 */
package com.obnomex.feature.player.mobile.presentation.control.replay

import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.lifecycle.Lifecycle
import com.google.android.gms.cast.framework.CastState
import com.obnomex.component.navigation.presentation.NavigationRequest
import callbacks.PlayerCallbacks
import clicks.DispatchingClickListener
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.feature.cast.presentation.widget.CastButton
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.ad.AdType
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter
import com.obnomex.feature.player.domain.aspectratio.AspectRatioControlPlugin.AspectRatioMode
import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import com.obnomex.feature.player.mobile.presentation.control.BrightnessControlHandler
import com.obnomex.feature.player.mobile.presentation.control.SimpleTouchControl
import com.obnomex.feature.player.mobile.presentation.control.TouchPlayingControlView
import com.obnomex.feature.player.mobile.presentation.control.TouchStoryboardControlHandler
import com.obnomex.feature.player.mobile.presentation.control.VolumeControlHandler
import com.obnomex.feature.player.mobile.presentation.control.ad.AdPauseControlView
import com.obnomex.feature.player.mobile.presentation.control.ad.TouchAdPlayingControlView
import com.obnomex.feature.player.presentation.control.AdPauseControlViewHandler
import com.obnomex.feature.player.presentation.control.AdvisoryStateReset
import com.obnomex.feature.player.presentation.control.ContentAdvisoryViewHandler
import com.obnomex.feature.player.presentation.control.ControlTask
import com.obnomex.feature.player.presentation.control.ProgressControlHandler
import com.obnomex.feature.player.presentation.control.replay.ReplayPlayingControlViewHandler
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl as MediaPlayerLifecycle
import com.obnomex.tornado.player.widget.PlayPauseViewState
import app.playback.util.getPlayerTrackInfo
import app.playback.util.getCurrentPositionSeconds
import controlmodel.PlayingControl
import controlmodel.PlayingControlModel
import controlsupport.AdvisoryStateMapper
import controlsupport.ContentAdvisoryLoader
import controlsupport.ControlHost
import controlsupport.PersistentIconsLoader
import countdown.CountdownController
import countdown.CountdownTimer
import countdown.CountdownTimerConfig
import ad.playback.PlayableQueueEntry
import app.callbacks.DispatchingCallback
import engine.EnginePlayerState
import ext.CommonExtensions
import gesture.GestureListener
import icons.IconsFlow
import icons.IconsRequestBlock
import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager
import fr.m6.m6replay.media.queue.item.QueueItem
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import layouts.LayoutExtensions
import fr.m6.m6replay.widget.ControlClickListener
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import app.playback.MediaPlayerController
import navigation.NavigationContextSupplier
import navigation.NavigationGuard as NavigationRequestInterceptor
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import observers.ResultObserver
import fr.m6.m6replay.media.player.PlayerState
import com.obnomex.feature.player.domain.config.PlayerConfig
import app.resources4.AttrIds
import app.resources4.DimenResources as DimenIds
import app.resources4.LayoutResources as LayoutIds
import app.resources4.StringResources as StringIds
import app.resources4.ViewIds
import sideviews.SideViewContainers
import skipcontrol.SkipControlViewHandler
import storyboard.BaseStoryboardControlHandler
import storyboard.StoryboardControlHandler
import app.tracking2.ContentEventListener as ControlTaggingPlan
import app.resources4.AttrIds as ThemeAttrs
import timeformat.TimeFormatter
import timing.TimeRangeListener
import toothpick.Scope
import touchcontrol.DoubleTapAnimatorListener
import touchcontrol.DoubleTapVisibilityAction
import touchcontrol.TouchGestureBinder
import touchcontrol.TouchSideView
import fr.m6.m6replay.media.control.UpButtonBinder
import transition.ViewTransitionHelper
import viewutils.CollectionUtils
import attribution.util.ThemeUtils
import app.view.applyWindowInsetsMargins

// Displayed children of the replay animator: 0 playing, 1 end, 2 replay end, 3 connecting cast, 4 ad pause.
class TouchReplayControl @Inject constructor(
    private val scope: Scope,
    private val controlTaggingPlan: ControlTaggingPlan,
    private val playerConfig: PlayerConfig,
    private val replayControlResourceManager: ReplayControlResourceManager,
    private val playingControlViewHandler: ReplayPlayingControlViewHandler,
    private val progressControlHandler: ProgressControlHandler,
    private val storyboardControlHandler: StoryboardControlHandler,
    private val brightnessControlHandler: BrightnessControlHandler,
    private val volumeControlHandler: VolumeControlHandler,
    private val contentAdvisoryViewHandler: ContentAdvisoryViewHandler,
    private val adPauseControlViewHandler: AdPauseControlViewHandler,
    private val navigationContextSupplier: NavigationContextSupplier,
    private val navigationRequestLauncher: NavigationRequestLauncher,
) : SimpleTouchControl(), PlayingControl, TransitionHost, TimeRangeListener, ControlHost {

  /**
   * Root animator whose displayedChild selects the screen; displayedChild() and every screen check
   * read it, so getContentView must run before any other method.
   */
  private lateinit var replayControlView: ViewAnimator

  /**
   * A single view shared by the progress, skip, title, icon, advisory, brightness, volume, track
   * chooser and cast button handlers.
   */
  private lateinit var playingControlView: TouchPlayingControlView

  /**
   * Child 1, chosen by getEndControlPair when a next video exists; getActiveEndControl returns
   * only this one.
   */
  private lateinit var endControlView: EndControl

  /**
   * Child 2, chosen by getEndControlPair when no next video exists.
   */
  private lateinit var replayEndControlView: EndControl

  /**
   * Message on the connecting-cast screen (child 3), filled with the device name in
   * onCastStateChanged.
   */
  private lateinit var connectingCastTextView: TextView

  /**
   * Up button on the connecting-cast screen; it is bound like the other up buttons and gets window
   * inset margins while connecting.
   */
  private lateinit var connectingCastButtonUp: ImageButton

  /**
   * Built in getContentView with this control; it holds any pending next video used by
   * updateSideViewsForOrientation and reset.
   */
  private lateinit var endControlTransitionDelegate: EndControlTransitionDelegate

  /**
   * Child 4; its up button, inner ad view and container are wired in attachMediaPlayer and
   * bindControls.
   */
  private lateinit var adPauseControlView: AdPauseControlView

  /**
   * Rebuilt on each bindControls and set to null in reset; every use goes through a safe call, so
   * progress or status events before binding do nothing to it.
   */
  private var countdownController: CountdownController? = null

  /**
   * Each tagging method checks this and its entity first, so with no model no analytics event is
   * sent.
   */
  private var currentModel: PlayingControlModel? = null

  /**
   * Both are resolved once in attachMediaPlayer and reused by bindControls for the right side
   * button.
   */
  private var sideViewIcon: Drawable? = null
  private var sideViewContentDescription: String? = null
  /**
   * Created in attachMediaPlayer; onPause, onResume, bindControls and reset read it, so they need
   * attach to have run.
   */
  private lateinit var sideView: TouchSideView
  /**
   * Created in attachMediaPlayer; end-control navigation and side view binding both send requests
   * through it.
   */
  private lateinit var navigationRequestInterceptor: NavigationRequestInterceptor

  /**
   * Keeps the running animation for each view, so applyViewTransform and the orientation change
   * can cancel the player view's transform.
   */
  private val transitionHelper = ViewTransitionHelper()

  /**
   * Given to the side view presenter as its visibility listener in attachMediaPlayer.
   */
  private val seekListener = GestureListener(this, 1)

  /**
   * Keeps the next-video countdown in step with pause and resume of the queue item.
   */
  private val itemListener = object : PlayableQueueEntry.Listener {
    // Example: paused at elapsed 10000 ms and resumed at 13000 ms, so startTime moves 3000 ms
    // later. Resetting pauseTime to 0 stops a second start event from shifting it again.
    override fun onItemStarted(item: PlayableQueueEntry) {
      countdownController?.also { controller ->
        val timer = controller.timer as CountdownTimer
        // The countdown start moves later by the time spent paused.
        if (controller.isRunning && timer.pauseTime > 0L) {
          timer.startTime += SystemClock.elapsedRealtime() - timer.pauseTime
          timer.pauseTime = 0L
        }
      }
    }

    // Uses the same elapsedRealtime clock that onItemStarted subtracts from, so wall-clock changes
    // do not affect the shift.
    override fun onItemPaused(item: PlayableQueueEntry) {
      countdownController?.also { controller ->
        // The pause time is recorded only while the countdown runs.
        if (controller.isRunning) {
          (controller.timer as CountdownTimer).pauseTime = SystemClock.elapsedRealtime()
        }
      }
    }

    override fun onItemCompleted(item: PlayableQueueEntry) {
    }

    override fun onItemFailed(item: PlayableQueueEntry) {
    }
  }

  /**
   * One listener shared with the ad pause handler in bindControls; reset clears it from that
   * handler.
   */
  private val controlCallback = ClicksListenerImpl(this)

  private val playerCallbacks = PlayerCallbacks()

  companion object {
    // Matches the literal 0 that the screen checks in this class compare against.
    const val DISPLAYED_CHILD_PLAYING = 0
  }

  /**
   * Reads whether the controls are hidden and whether button0 is visible before the animation
   * starts, so the start and end actions work from those earlier states. The shared
   * doubleTapAnimator is retargeted on each call because the forward variant points it at button3.
   */
  fun playSeekBackAnimation() {
    val view = playingControlView
    val controlsHidden = !isReplayVisible()
    val wasVisible = view.isButton0Visible()
    val onStart = DoubleTapVisibilityAction(controlsHidden, view, wasVisible, 0)
    val onEnd = DoubleTapVisibilityAction(controlsHidden, view, wasVisible, 1)
    val listener = DoubleTapAnimatorListener(onStart, view, onEnd)
    val animator = view.doubleTapAnimator
    animator.addListener(listener)
    animator.setTarget(view.button0)
    animator.start()
  }

  /**
   * Mirror of playSeekBackAnimation that targets button3 and passes action codes 2 and 3 instead
   * of 0 and 1.
   */
  fun playSeekForwardAnimation() {
    val view = playingControlView
    val controlsHidden = !isReplayVisible()
    val wasVisible = view.isButton3Visible()
    val onStart = DoubleTapVisibilityAction(controlsHidden, view, wasVisible, 2)
    val onEnd = DoubleTapVisibilityAction(controlsHidden, view, wasVisible, 3)
    val listener = DoubleTapAnimatorListener(onStart, view, onEnd)
    val animator = view.doubleTapAnimator
    animator.addListener(listener)
    animator.setTarget(view.button3)
    animator.start()
  }

  /**
   * Returns before tagging when there is no player. The seek is tagged with the position before
   * the jump.
   */
  fun onSeekBack(model: PlayingControlModel) {
    val player = player ?: return

    model.entity?.also { media ->
      controlTaggingPlan.onContentSeekStarted(media.type, media.id, model.analyticsBag, getPlayerTrackInfo(player), player.getCurrentPositionSeconds())
    }

    // Jumps back 15 s, never below 0: at 40000 ms it seeks to 25000, at 9000 ms to 0.
    player.seekTo(max(player.currentPosition - 15000L, 0L))
  }

  /**
   * Same guards as onSeekBack, but moves forward.
   */
  fun onSeekForward(model: PlayingControlModel) {
    val player = player ?: return

    model.entity?.also { media ->
      controlTaggingPlan.onContentSeekStarted(media.type, media.id, model.analyticsBag, getPlayerTrackInfo(player), player.getCurrentPositionSeconds())
    }

    // Jumps ahead 15 s, never past the end: with duration 600000, a position of 590000 seeks to
    // 600000 rather than 605000.
    player.seekTo(min(player.currentPosition + 15000L, player.duration))
  }

  /**
   * A click that comes from the next-video item or the countdown is tagged as a next request; any
   * other target is tagged as a selection. Tagging is skipped without a model or entity, but
   * navigation still happens.
   */
  fun onEndControlTargetClicked(target: Target, fromNextVideo: Boolean, fromCountdown: Boolean) {
    val taggingPlan = controlTaggingPlan
    if (fromNextVideo) {
      currentModel?.also { model ->
        model.entity?.also { media ->
          taggingPlan.onContentNextRequested(media.type, media.id, model.analyticsBag, null, player.getCurrentPositionSeconds())
        }
      }
    } else if (fromCountdown) {
      currentModel?.also { model ->
        model.entity?.also { media ->
          taggingPlan.onContentNextRequested(media.type, media.id, model.analyticsBag, null, player.getCurrentPositionSeconds())
        }
      }
    } else {
      currentModel?.also { model ->
        model.entity?.also { media ->
          taggingPlan.onContentSelected(media.type, media.id, model.analyticsBag)
        }
      }
    }

    // The argument is ignored, so the same lambda can be called directly or handed to
    // EndControlExitListener to run after the exit animation.
    val navigate = { _: Any? -> navigationRequestInterceptor.canHandle(NavigationRequest.TargetRequest(target)) }
    // Only child 1 counts as an active end control, so a click from the replay end screen (child
    // 2) navigates at once.
    val endControl = getActiveEndControl()
    if (endControl != null) {
      val transitionDelegate = endControlTransitionDelegate
      // Without a main image there is nothing to animate out, so navigation happens immediately.
      if (endControl.mainImage == null) {
        navigate.invoke(null)
      } else {
        endControl.startExitAnimation(EndControlExitListener(transitionDelegate, navigate, endControl))
      }
    } else {
      navigate.invoke(null)
    }
  }

  /**
   * The extra work runs only on the playing screen. Skip and advisory handlers are marked as
   * hidden so that later progress ticks or showControls know the controls are down.
   */
  override fun hideControls(animate: Boolean) {
    super.hideControls(animate)
    if (displayedChild() == 0) {
      // Matches the 150 ms delay that showControls uses to bring the skip buttons back.
      val skipAnimationDelay = if (animate) 150L else 0L
      val skipHandler = playingControlViewHandler.skipControlHandler as TouchSkipControlViewHandler
      if (skipHandler.isShowing) {
        (skipHandler.view as TouchPlayingControlView?)?.hideSkipButtons(skipAnimationDelay)
      }
      skipHandler.controlsHidden = true
      val advisoryHandler = contentAdvisoryViewHandler
      advisoryHandler.controlsHidden = true
      // Pending advisory callbacks are dropped before hiding, so a queued step cannot show the
      // advisory again while the controls are hidden.
      advisoryHandler.handler.removeCallbacksAndMessages(null)
      advisoryHandler.setAdvisoryVisible(false)
    }
  }

  /**
   * Only ZOOM and FIT are reported; any other mode, or a missing model or entity, sends nothing.
   */
  override fun onAspectRatioModeChanged(mode: AspectRatioMode) {
    val model = currentModel ?: return
    model.entity?.also { media ->
      when (mode) {
        AspectRatioMode.ZOOM -> controlTaggingPlan.reportZoomMode(media.type, media.id, model.analyticsBag, getPlayerTrackInfo(player), player.getCurrentPositionSeconds())
        AspectRatioMode.FIT -> controlTaggingPlan.reportFitMode(media.type, media.id, model.analyticsBag, getPlayerTrackInfo(player), player.getCurrentPositionSeconds())
        else -> Unit
      }
    }
  }

  override fun onAspectRatioClicked() {
    val model = currentModel ?: return
    model.entity?.also { media ->
      controlTaggingPlan.reportAspectRatioClick(media.type, media.id, model.analyticsBag, getPlayerTrackInfo(player), player.getCurrentPositionSeconds())
    }
  }

  /**
   * Acts only while child 1 is shown. The target screen follows whether a next video is pending:
   * pending gives child 1, none gives child 2. When the target differs from the current screen,
   * the countdown moves to the new screen and any pending next-video transition restarts on it.
   */
  override fun updateSideViewsForOrientation(newConfig: Configuration) {
    super.updateSideViewsForOrientation(newConfig)

    getActiveEndControl()?.also { view ->
      getEndControlPair(endControlTransitionDelegate.pendingNextVideo != null).also {
        val newChild = it.first
        val newView = it.second

        if (newChild != displayedChild()) {
          setDisplayedChild(newChild)

          val transitionDelegate = endControlTransitionDelegate
          transitionDelegate.pendingNextVideo?.also { nextVideo ->
            view.hideCountdown()
            view.hideNextVideo()
            view.hideNextVideoContent()

            // When the old view is a PosterEndControl, the player view's transform animation is
            // cancelled and relaid out before the delegate's transition is cancelled and started
            // again on the new view.
            val posterFadingOutBehindPlayer = view is PosterEndControl

            if (posterFadingOutBehindPlayer) {
              val control = transitionDelegate.control as TouchReplayControl
              control.player?.view?.also { playerView ->
                control.transitionHelper.cancel(playerView)
                playerView.requestLayout()
              }
            }

            if (posterFadingOutBehindPlayer) {
              transitionDelegate.cancelTransition()
            }
            transitionDelegate.startTransition(newView, false, nextVideo)
          }

          // Example: total 10000 ms with 4000 ms of progress gives 6000 ms left on the new view.
          // Progress beyond the total clamps to 0, and a total of 0 gives 0.
          val totalMs = view.countdownDuration
          val remainingMs = if (totalMs > 0L) max(totalMs - view.countdownProgress, 0L) else 0L

          view.stopCountdown()
          newView.startCountdown(totalMs, remainingMs)
        }
      }
    }
  }

  /**
   * The pause is tagged first. A pause ad is then scheduled only when the playerPauseAdEnabled
   * flag is on and the model carries an ad pause bag.
   */
  override fun onPauseClicked() {
    currentModel?.also { model ->
      model.entity?.also { media ->
        controlTaggingPlan.onContentPaused(media.type, media.id, model.analyticsBag, getPlayerTrackInfo(player), player.getCurrentPositionSeconds())
      }
    }

    val model = currentModel
    val adPauseHandler = adPauseControlViewHandler
    val config = adPauseHandler.playerConfig as PlayerConfigImpl
    if ((config.config as ConfigImpl).getBoolean("playerPauseAdEnabled") && model != null) {
      val adPauseBag = model.adPauseBag
      if (adPauseBag != null) {
        val handler = adPauseHandler.handler
        // Clearing the handler first means repeated pauses leave a single scheduled task, and each
        // pause restarts the delay, which is playerAdPauseDelay or 2000 ms by default.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
            ControlTask(1, adPauseHandler, adPauseBag),
            (config.config as ConfigImpl).getLongOrDefault(2000L, "playerAdPauseDelay"))
      }
    }
  }

  /**
   * Tags the resume with the last flag set to false. Leaving the ad pause screen is handled by the
   * PLAYING status in onPlayerStatusChanged.
   */
  override fun onPlayClicked() {
    val model = currentModel ?: return
    model.entity?.also { media ->
      controlTaggingPlan.onContentResumed(media.type, media.id, model.analyticsBag, getPlayerTrackInfo(player), player.getCurrentPositionSeconds(), false)
    }
  }

  override fun onTrackChooserOpened() {
    val model = currentModel ?: return
    model.entity?.also { media ->
      controlTaggingPlan.reportTrackChooserOpened(media.type, media.id, model.analyticsBag, getPlayerTrackInfo(player), player.getCurrentPositionSeconds())
    }
  }

  /**
   * The controls are reset before the model check, so the chooser UI is cleaned up even when
   * nothing is tagged.
   */
  override fun onTrackChooserClosed() {
    resetPlayingControls()

    val model = currentModel ?: return
    model.entity?.also { media ->
      controlTaggingPlan.reportTrackChooserClosed(media.type, media.id, model.analyticsBag, getPlayerTrackInfo(player), player.getCurrentPositionSeconds())
    }
  }

  /**
   * Moves the player view to the given bounds. Without a player view nothing happens and the
   * callback is never called.
   */
  fun applyViewTransform(l: Int, t: Int, r: Int, b: Int, duration: Long, animate: Boolean, callback: ViewTransformCallback) {
    player?.view?.also { view ->
      transitionHelper.also { trans ->
        val initialTransform = trans.isTransformed(view)

        trans.cancel(view)

        if (animate) {
          val animation = trans.createAnimation(l, t, r, b, duration, view, callback, !initialTransform)

          // Storing the animation by view lets a later cancel on the same view find it.
          trans.animations[view] = animation
          trans.startAnimation(view, animation)
        } else {
          trans.cancel(view)
          // Without animation the bounds are applied directly, and onStart and onEnd fire at once
          // in that order, so callers get the same callbacks either way.
          trans.transformer.applyBounds(view, l, t, r, b)

          callback.onStart()
          callback.onEnd()
        }
      }
    }
  }

  /**
   * Empties and hides the side view container of the player views; if either the views or the
   * container is absent, nothing changes.
   */
  fun clearSideViewContainer() {
    (mediaPlayerController as MediaPlayerImpl).playerViews?.also { layout ->
      layout.sideViewContainer?.also {
        it.removeAllViews()
        it.visibility = View.GONE
      }
    }
  }

  fun getActiveEndControl(): EndControl? {
    return if (displayedChild() == 1) endControlView else null
  }

  fun displayedChild(): Int {
    return replayControlView.displayedChild
  }

  /**
   * true gives (1, endControlView) and false gives (2, replayEndControlView).
   */
  fun getEndControlPair(hasNextVideo: Boolean): Pair<Int, EndControl> {
    return if (!hasNextVideo) 2 to replayEndControlView else 1 to endControlView
  }

  /**
   * UI updates are paused before the animated hide; onOverlayShown, onMenuShown and onPopupShown
   * follow the same two steps.
   */
  override fun onControlHideRequested() {
    pauseUIUpdater()
    hideControls(true)
  }

  /**
   * Closes the track chooser, unselects its button and hides the brightness and volume overlays.
   * showControls and onTrackChooserClosed both start with this.
   */
  fun resetPlayingControls() {
    trackControlView?.also {
      it.setTrackChooserViewVisibility(false)
      it.setTrackButtonSelected(false)
    }

    brightnessControlHandler.hide()
    volumeControlHandler.hide()
  }

  /**
   * The listener added in bindItem is removed before the parent releases, so countdown pause and
   * resume stop following the item.
   */
  override fun release() {
    item?.also { playerItem ->
      (playerItem as QueueItem).removeListener(itemListener)
    }

    super.release()
  }

  /**
   * Writes only when the index differs, so asking for the current screen changes nothing.
   */
  fun setDisplayedChild(newChild: Int) {
    if (displayedChild() != newChild) {
      replayControlView.displayedChild = newChild
    }
  }

  override fun isPaused(): Boolean {
    return currentStatus() == PlayerEngineStatus.PAUSED
  }

  /**
   * From any screen other than playing, this empties the side container, requests a player view
   * layout and returns to child 0. On the playing screen it does nothing. reset, the cast fallback
   * and the end of a pause ad all use it.
   */
  fun resetEndViews() {
    if (displayedChild() != 0) {
      clearSideViewContainer()

      player?.view?.requestLayout()

      setDisplayedChild(0)
    }
  }

  /**
   * The volume handler decides whether the key is consumed; this control only supplies the action
   * it calls back into.
   */
  override fun onKeyEvent(event: KeyEvent): Boolean {
    return volumeControlHandler.onKeyEvent(event, ReplayControlAction(this, 4))
  }

  override fun onOverlayShown() {
    pauseUIUpdater()
    hideControls(true)
  }

  override fun onSideViewChanged(side: SideViewPresenter.Side, isEmpty: Boolean) {
    // The right side button is enabled only while the side view has content.
    playingControlView.setRightSideButtonEnabled(!isEmpty)
  }

  /**
   * Fades out the parts of the playing view one by one instead of calling hideControls, so the
   * skip and advisory hidden flags stay as they were.
   */
  override fun onControlsForceHidden() {
    pauseUIUpdater()

    playingControlView.run {
      CollectionUtils.fadeOut(topRightLayout)
      CollectionUtils.fadeOut(rightSideButton)
      CollectionUtils.fadeOut(bottomLayout)
      CollectionUtils.fadeOut(icon1)
      CollectionUtils.fadeOut(icon2)
    }
  }

  override fun onMenuShown() {
    pauseUIUpdater()
    hideControls(true)
  }

  /**
   * Reads the lateinit views, so getContentView must have run. It creates the objects that
   * bindControls and end-control navigation depend on.
   */
  override fun attachMediaPlayer(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
    super.attachMediaPlayer(mediaPlayer, mediaPlayerController)
    val ctx = getContext()

    navigationRequestInterceptor = NavigationRequestInterceptor(ctx, mediaPlayer, navigationRequestLauncher)

    controlContentView = playingControlView.contentView
    // One binder serves the up button of all five screens, so each screen's up button behaves the
    // same way.
    val replayViewTransformer = UpButtonBinder(mediaPlayer, DispatchingCallback(this, 24))
    replayViewTransformer.bind(playingControlView.upButton)
    replayViewTransformer.bind(endControlView.upButton)
    replayViewTransformer.bind(replayEndControlView.upButton)
    replayViewTransformer.bind(connectingCastButtonUp)
    replayViewTransformer.bind(adPauseControlView.upButton)

    // Gesture handling is set up on the root view with three control actions.
    TouchGestureBinder(
        getView(),
        playerConfig,
        ReplayControlAction(this, 1),
        ReplayControlAction(this, 2),
        ReplayControlAction(this, 3),
    )

    val trackView = playingControlView
    trackControlView = trackView
    // Opening the chooser also selects the track button; resetPlayingControls undoes both.
    trackView.setTrackButtonClickListener {
      trackView.setTrackChooserViewVisibility(true)
      trackView.setTrackButtonSelected(true)
    }
    attachTrackChooser(trackView.trackChooserView)

    playingControlView.playPauseButton?.also { button ->
      button.visibility = View.VISIBLE
      button.setOnClickListener(DispatchingClickListener(this, 7))
    }

    // One TypedValue is reused for both theme drawable lookups below.
    val typedValue = TypedValue()
    val castButtonHolder = playingControlView
    val castButton: View = CastButton(getContext())
    castButton.setOnClickListener(DispatchingClickListener(this, 10))
    castButton.background = ThemeUtils.resolveThemeDrawable(castButton.context, AttrIds.selectableItemBackgroundBorderless, typedValue)
    castButtonHolder.setCastButton(castButton)

    // The end and replay end screens share one clicks listener, while the countdown gets its own
    // instance.
    val clicksListener = ClicksListenerImpl(this)
    endControlView.setClicksListener(clicksListener)
    replayEndControlView.setClicksListener(clicksListener)

    val countdownClicksListener = ClicksListenerImpl(this)
    endControlView.setCountdownListener(countdownClicksListener)

    sideView = TouchSideView(getContext())
    // The side view width comes from a dimension resource and reaches the presenter only if a
    // presenter exists.
    val sideViewWidth = getContext().resources.getDimensionPixelSize(DimenIds.width_player_tornadoSideView)

    sideViewPresenter?.sideViewWidth = sideViewWidth

    sideViewIcon = ThemeUtils.resolveThemeDrawable(getContext(), AttrIds.sld_toggleplaylist, typedValue)

    sideViewContentDescription = getContext().getString(StringIds.player_sideViewVod_cd)
    sideViewPresenter?.visibilityListener = seekListener
  }

  /**
   * The item is disabled and starts reporting start and pause events to itemListener; release
   * removes the listener.
   */
  override fun bindItem(item: QueueItem) {
    super.bindItem(item)

    item.isEnabled = false
    item.addListener(itemListener)
  }

  override fun onPlayerStatusChanged(playerState: PlayerState, status: PlayerEngineStatus) {
    super.onPlayerStatusChanged(playerState, status)

    when (status) {
      // INVISIBLE rather than GONE keeps the button's space while buffering, so the layout does
      // not shift.
      PlayerEngineStatus.BUFFERING_START -> playingControlView.playPauseButton.visibility = View.INVISIBLE
      PlayerEngineStatus.BUFFERING_END -> playingControlView.playPauseButton.visibility = View.VISIBLE
      PlayerEngineStatus.PLAYING -> {
        // Playback resuming on the ad pause screen (child 4) returns to the playing screen and
        // stops the pause ad.
        if (displayedChild() == 4) {
          resetEndViews()
          adPauseControlViewHandler.adHandler.stopAd(AdType.AD_PAUSE)
        }
        playingControlView.playPauseButton.visibility = View.VISIBLE
        // The button shows the action it offers: PAUSE while playing and PLAY while paused.
        playingControlView.playPauseButton.setStatus(PlayPauseViewState.PAUSE)
      }
      PlayerEngineStatus.PAUSED -> {
        playingControlView.playPauseButton.visibility = View.VISIBLE
        playingControlView.playPauseButton.setStatus(PlayPauseViewState.PLAY)
      }
      // Completion reports 0 time left to the countdown, since onProgressChanged only reports
      // positive remaining time.
      PlayerEngineStatus.COMPLETED -> countdownController?.update(0L, PlayerEngineStatus.COMPLETED)
      else -> Unit
    }
  }

  /**
   * Returns early without a player. On each tick it updates, in order, the skip buttons, the
   * progress bar and texts, and then the countdown and advisory timers.
   */
  override fun onProgressChanged(playerState: PlayerState, position: Long) {
    val player = player ?: return

    val skipHandler = playingControlViewHandler.skipControlHandler as SkipControlViewHandler
    val skipView = skipHandler.view
    if (skipView != null) {
      val wasVisible = skipHandler.isShowing
      // A skip button is only offered when the position is more than 2 s inside its range.
      val secondRange = skipHandler.ending
      // Example: an intro of 10000 to 70000 ms shows its button for positions 12001 to 67999. The
      // ending range is checked first, so it wins if both ranges match.
      val inSecondRange = secondRange != null && position > secondRange.start + 2000L && position < secondRange.end - 2000L
      val firstRange = skipHandler.intro
      val inFirstRange = firstRange != null && position > firstRange.start + 2000L && position < firstRange.end - 2000L
      val visible = inSecondRange || inFirstRange
      skipHandler.isShowing = visible
      // The view is touched only when visibility flips, not on every tick.
      if (visible != wasVisible) {
        if (inSecondRange) {
          skipHandler.showSkipRecap()
        } else if (inFirstRange) {
          skipHandler.showSkipIntro()
        } else {
          (skipView as TouchPlayingControlView).hideSkipButtons(0L)
        }
      }
    }

    val duration = player.duration
    val bufferedPosition = player.bufferedPosition

    if (position >= 0L && duration >= 0L) {
      val progressView = progressControlHandler.progressView
      if (progressView != null) {
        // The bar has 10000 steps. Example: position 30000 with duration 120000 gives 2500, and a
        // buffered position of 60000 gives 5000. A duration of 0 gives 0 for both.
        val progress = if (duration > 0L) max((position.toFloat() / duration * 10000.0f).roundToInt(), 0) else 0
        val secondaryProgress = if (duration > 0L) max((bufferedPosition.toFloat() / duration * 10000.0f).roundToInt(), 0) else 0
        (progressView as TouchPlayingControlView).setProgress(progress, secondaryProgress, 10000)
        progressView.setProgressLeftText(TimeFormatter.formatDuration(position))
        progressView.setProgressRightText(TimeFormatter.formatDuration(duration))
      }
    }

    // Example: 120000 − 30000 = 90000 ms left goes to the countdown and the advisory. At or past
    // the end, nothing is reported.
    val remaining = duration - position
    if (remaining > 0L) {
      countdownController?.update(remaining, (playerState as EnginePlayerState).status)
      contentAdvisoryViewHandler.onRemainingTimeChanged(remaining)
    }
  }

  // CONNECTING: connecting to a cast device, CONNECTED: connected, anything else: back to local playback.
  override fun onCastStateChanged(newState: Int) {
    // CONNECTING pauses local playback and shows the connecting screen. CONNECTED loads the current media on the
    // cast device. Any other value resumes local playback, but only when the connecting screen is
    // shown.
    if (newState != CastState.CONNECTING) {
      if (newState != CastState.CONNECTED) {
        if (displayedChild() == 3) {
          val player = player
          if (player != null) {
            pauseUIUpdater()
            player.play()
          }

          resetEndViews()
        }
      } else {
        // Nothing happens without a lifecycle owner. With one, the current entity is loaded on the
        // cast device from the current position, or 0 without a player, and the result is observed
        // before returning. If there is no entity or no load result, casting is stopped.
        val lifecycleOwner = (mediaPlayer as MediaPlayerLifecycle).lifecycleOwner
        if (lifecycleOwner != null) {
          val entity = currentModel?.entity
          if (entity != null) {
            val position = player?.currentPosition ?: 0L
            val loadResult = castController?.loadMediaWhenReady(entity.type, entity.id, position)
            if (loadResult != null) {
              loadResult.observe(lifecycleOwner, ResultObserver(loadResult, CastLoadResultHandler(this)))
              return
            }
          }
          castController?.stopCasting()
        }
      }
    } else {
      val player = player
      if (player != null) {
        pauseUIUpdater()
        player.pause()
      }

      // Switches to the connecting screen only once, filling in the device name or the default
      // name. Insets are applied to the up button on every CONNECTING call.
      if (displayedChild() != 3) {
        val deviceName = castController?.getDeviceName()

        clearSideViewContainer()
        connectingCastTextView.text = getContext().getString(
            StringIds.playerCast_connectingToDevice_message,
            deviceName ?: getContext().getString(StringIds.playerCast_defaultDeviceName_text))
        setDisplayedChild(3)
      }
      applyWindowInsetsMargins(getView(), listOf(connectingCastButtonUp), false)
    }
  }

  /**
   * The side view gets ON_STOP, not ON_PAUSE, and onResume sends ON_RESUME after the parent. After
   * reset the registry is null, so both calls do nothing to it.
   */
  override fun onPause() {
    onControlPaused()

    sideView.lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
  }

  override fun onResume() {
    super.onResume()
    sideView.lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
  }

  override fun onPopupShown() {
    pauseUIUpdater()
    hideControls(true)
  }

  /**
   * Hands the current model to every handler. Without a model only the brightness, volume, side
   * view insets and ad pause wiring run, then the parent.
   */
  override fun bindControls() {
    val m = currentModel
    if (m != null) {
      // The side view is bound only when the layout has side view content. The right side button
      // is still refreshed either way.
      m.layout?.also { layout ->
        if (LayoutExtensions.hasSideViewContent(layout)) {
          playingControlView.setRightSideButton(sideViewIcon, sideViewContentDescription)
          playingControlView.setRightSideButtonClickListener(ReplayControlAction(this, 5))

          val sideView = sideView
          val section = navigationContextSupplier.navigationContext.section
          sideView.bind(scope, section, layout, navigationRequestInterceptor)
        }
      }
      playingControlView.updateRightSideButton()

      playingControlView.setCastButtonVisibility(m.isCastButtonVisible)

      val advisoryView = playingControlView
      val context = getContext()
      contentAdvisoryViewHandler.apply {
        // Any earlier advisory loading task for this view is cancelled before the new timing is
        // set.
        viewsCallbackTasksMap[advisoryView]?.cancel(null)

        contentAdvisoryView = advisoryView
        contentAdvisoryTiming = m.contentRange

        val contentAdvisory = m.contentAdvisory
        if (contentAdvisory != null) {
          // The advisory shows only when the playerContentAdvisoryOn flag is on and there is a
          // title, a text or at least one non-null icon.
          contentAdvisoryDisplayed = (playerConfig as PlayerConfigImpl).config.let { it as ConfigImpl }.getBoolean("playerContentAdvisoryOn")
              && (contentAdvisory.title != null || contentAdvisory.text != null || contentAdvisory.icons?.any { icon -> icon != null } == true)

          if (contentAdvisoryDisplayed) {
            val iconsFlow = IconsFlow(IconsRequestBlock(iconsHelper, iconType, null, 0))
            val loader = ContentAdvisoryLoader(this, contentAdvisory, iconsFlow, context, null)
            val job = CommonExtensions.launchTask(jobScope, null, null, loader, 3)
            viewsCallbackTasksMap[advisoryView] = job
            // The task removes itself from the map when done, so the next bind cancels only a live
            // task.
            job.onCompletion { viewsCallbackTasksMap.remove(advisoryView) }
          }
        }
      }

      // A fresh listener for the seek bar, separate from the seekListener field given to the side
      // view presenter.
      val seekBarListener = GestureListener(this, 1)
      val progressContext = getContext()
      val progressView = playingControlView
      progressView.setProgressLeftText(TimeFormatter.formatDuration(0L))
      // The right text starts as the model's duration text; the first progress tick replaces both
      // texts with formatted times.
      progressView.setProgressRightText(m.durationText)

      val color = ThemeUtils.resolveThemeAttrData(progressContext.theme, ThemeAttrs.tornadoColorSecondary, TypedValue())
      progressView.setProgressColors(color, 0, CollectionUtils.resolveAccentColor(progressContext.theme))
      progressView.setSeekListener(seekBarListener)
      progressView.setSeekBarVisible(true)
      progressView.setSeekAllowed(true)
      progressControlHandler.progressView = progressView

      (storyboardControlHandler as TouchStoryboardControlHandler).loadThumbnail(playingControlView, m.storyboard)

      // The first skip range feeds the intro button and the second the recap button, matching the
      // intro and ending fields read in onProgressChanged.
      val firstSkipListener = ReplayModelAction(m, this, 3)
      val secondSkipListener = ReplayModelAction(m, this, 2)
      val titleView = playingControlView
      val videoControlViewHandler = playingControlViewHandler.videoControlViewHandler
      titleView.setTitleText(m.title)
      titleView.setSubtitleText(m.subtitle)
      videoControlViewHandler.view = titleView

      val skipHandler = playingControlViewHandler.skipControlHandler as SkipControlViewHandler
      skipHandler.view = playingControlView
      skipHandler.intro = m.firstSkipRange
      skipHandler.ending = m.secondSkipRange
      skipHandler.skipIntroClickListener = firstSkipListener
      skipHandler.skipRecapClickListener = secondSkipListener

      val iconsContext = getContext()
      val iconsHandler = playingControlViewHandler.persistentIconsHandler
      iconsHandler.view = playingControlView
      val iconsLoader = PersistentIconsLoader(m.icons, iconsHandler, iconsContext, null)
      // Icons load asynchronously; the job is kept on the handler so reset can cancel it.
      iconsHandler.job = CommonExtensions.launchTask(iconsHandler.scope, null, null, iconsLoader, 3)

      val buttonsView = playingControlView
      buttonsView.setButton0(
          ThemeUtils.getThemeDrawable(buttonsView.context, AttrIds.ic_seekback),
          buttonsView.context.getString(StringIds.player_seekBackward_cd))
      // button0 seeks back and button3 seeks forward, matching the targets of the two double-tap
      // animations.
      buttonsView.setButton0ClickListener(ReplayModelAction(this, m, 0))
      buttonsView.setButton3(
          ThemeUtils.getThemeDrawable(buttonsView.context, AttrIds.ic_seekforward),
          buttonsView.context.getString(StringIds.player_seekForward_cd))
      buttonsView.setButton3ClickListener(ReplayModelAction(this, m, 1))

      val range = m.contentRange
      // Example: a content range of 0 to 1800000 ms gives 1800000; with no range the threshold is
      // 0.
      val nextVideoThreshold = if (range != null) range.end - range.start else 0L

      val clicksListener = ClicksListenerImpl(this)
      val config = playerConfig as PlayerConfigImpl
      // The next button is hidden first and shown again only when the playerNextButtonOn flag is
      // on and a next video exists.
      playingControlView.setNextButtonVisibility(false)
      if ((config.config as ConfigImpl).getBoolean("playerNextButtonOn")) {
        currentModel?.nextVideo?.also { nextVideoModel ->
          playingControlView.setNextButtonVisibility(true)
          playingControlView.setNextButtonClickListener(ControlClickListener(16, this, nextVideoModel))
        }
      }

      val nextVideo = m.nextVideo
      val timerConfig = if (nextVideo != null) {
        val unit = TimeUnit.SECONDS
        val appConfig = config.config as ConfigImpl
        // The config values are in seconds: a value of 5 becomes 5000 ms.
        val minimumTimer = unit.toMillis(appConfig.getLong("minimumTimerNextVideo"))
        val defaultTimer = unit.toMillis(appConfig.getLong("defaultTimerNextVideo"))
        CountdownTimerConfig(minimumTimer, nextVideoThreshold, defaultTimer)
      } else {
        null
      }
      // Without a next video the timer config is null. The controller is replaced on every bind,
      // and the previous one is dropped.
      countdownController = CountdownController(timerConfig, nextVideo, CountdownTimer(), clicksListener)
    }

    val brightnessView = playingControlView
    // The brightness handler gets the activity's window, or null when there is no activity.
    val activity = (mediaPlayerController as MediaPlayerImpl).activity
    brightnessControlHandler.attach(
        brightnessView,
        activity?.window,
        ReplayControlAction(this, 6),
        ReplayControlAction(this, 7),
        ReplayControlAction(this, 8),
    )

    volumeControlHandler.attach(
        playingControlView,
        ReplayControlAction(this, 9),
        ReplayControlAction(this, 10),
        ReplayControlAction(this, 11),
    )

    // The side view is kept clear of the display cutout before the ad pause handler is wired.
    applyWindowInsetsMargins(getView(), listOf(sideView), false)

    val adPlayingControlView = adPauseControlView.adPlayingControlView
    val currentPlayer = player
    val title = getContext().getString(StringIds.tornadoPlayer_adPause_title)
    val subtitle = getContext().getString(StringIds.tornadoPlayer_adPause_subtitle)
    val container = adPauseControlView.container
    val adPauseHandler = adPauseControlViewHandler
    // The pause ad view is wired to the current player with localized titles; reset clears the
    // view and callback again.
    adPauseHandler.adPlayingControlViewHandler.attach(adPlayingControlView, currentPlayer, null, title, subtitle, true)
    adPauseHandler.controlCallback = controlCallback
    adPauseHandler.container = container

    // The parent runs last, after every handler has its view.
    super.bindControls()
  }

  /**
   * Clears the model and countdown first, then the end screens, advisory, progress, storyboard,
   * titles, skip, icons and ad view. It then returns to the playing screen and empties the side
   * views.
   */
  override fun reset() {
    super.reset()

    currentModel = null

    countdownController?.also { controller ->
      if (controller.isRunning) {
        val timer = controller.timer as CountdownTimer
        timer.elapsedTime = 0L
        timer.startTime = 0L
        timer.pauseTime = 0L
        controller.isRunning = false
      }
    }
    countdownController = null

    endControlView.reset()
    replayEndControlView.reset()
    endControlTransitionDelegate.cancelTransition()
    endControlTransitionDelegate.pendingNextVideo = null

    contentAdvisoryViewHandler.apply {
      contentAdvisoryView = null
      handler.removeCallbacksAndMessages(null)
      // Every advisory state is mapped to the reset state, and the displayed flags are cleared.
      advisoryStates.replaceAll(AdvisoryStateMapper(AdvisoryStateReset))
      isDisplaying = false
      contentAdvisoryDisplayed = false
    }

    progressControlHandler.reset()
    (storyboardControlHandler as BaseStoryboardControlHandler).detach()

    val videoControlViewHandler = playingControlViewHandler.videoControlViewHandler
    (videoControlViewHandler.view as TouchPlayingControlView?)?.clearTitles()
    videoControlViewHandler.view = null
    playingControlViewHandler.skipControlHandler.reset()

    val iconsHandler = playingControlViewHandler.persistentIconsHandler
    iconsHandler.job?.cancel(null)
    iconsHandler.view?.also { iconsView ->
      val view = iconsView as TouchPlayingControlView
      // All five icon slots are cleared so no image from the previous item remains.
      CommonExtensions.setImage(view.icon0, null, null)
      CommonExtensions.setImage(view.icon1, null, null)
      CommonExtensions.setImage(view.icon2, null, null)
      CommonExtensions.setImage(view.icon3, null, null)
      CommonExtensions.setImage(view.icon4, null, null)
    }
    iconsHandler.view = null

    val adPlayingControlViewHandler = adPauseControlViewHandler.adPlayingControlViewHandler
    adPlayingControlViewHandler.view?.also { adView ->
      val view = adView as TouchAdPlayingControlView
      view.setTitleText(null)
      view.setInfoTitleText(null)
      view.setInfoSubtitleText(null)
      view.setPlayPauseButtonVisibility(View.VISIBLE)
    }
    adPlayingControlViewHandler.view = null
    adPauseControlViewHandler.controlCallback = null

    resetEndViews()

    sideViewPresenter?.also { presenter ->
      presenter.setSideViewVisible(false)
      val containers = presenter.containers as SideViewContainers
      val pendingViews = containers.pendingViews

      val rightSide = SideViewPresenter.Side.RIGHT
      val rightContainer = containers.findContainer(rightSide)
      // If a side's container is not attached yet, its pending view is dropped instead.
      if (rightContainer != null) {
        rightContainer.removeAllViews()
      } else {
        pendingViews.remove(rightSide)
      }

      val bottomSide = SideViewPresenter.Side.BOTTOM
      val bottomContainer = containers.findContainer(bottomSide)
      if (bottomContainer != null) {
        bottomContainer.removeAllViews()
      } else {
        pendingViews.remove(bottomSide)
      }
    }

    sideView.let {
      // The lifecycle ends before the registry is set to null, so later onPause and onResume calls
      // skip it through the safe call.
      it.lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      it.lifecycleRegistry = null
      it.backStackDispatcher.clear()
      it.removeAllViews()
    }
  }

  /**
   * Controls may appear only on the playing screen.
   */
  override fun canShowControls(): Boolean {
    return displayedChild() == 0
  }

  override fun getContentView(context: Context): View {
    val inflater = LayoutInflater.from(context)

    // The layout is inflated without a parent and becomes the control's content view.
    replayControlView = inflater.inflate(LayoutIds.layout_control_player_replay, null) as ViewAnimator

    playingControlView = replayControlView.findViewById(ViewIds.playingView_replayControl)

    endControlView = replayControlView.findViewById<View>(ViewIds.endView_replayControl) as EndControl
    replayEndControlView = replayControlView.findViewById<View>(ViewIds.replayEndView_replayControl) as EndControl

    adPauseControlView = replayControlView.findViewById(ViewIds.adPauseControlView_replayControl)

    connectingCastTextView = replayControlView.findViewById(ViewIds.textView_playingControl_text)
    replayControlView.findViewById<ProgressBar>(ViewIds.connectingCast_control_progress)
    connectingCastButtonUp = replayControlView.findViewById(ViewIds.connectingCast_button_up)

    // The delegate is given this control, which updateSideViewsForOrientation later reads back
    // from it as a TouchReplayControl.
    endControlTransitionDelegate = EndControlTransitionDelegate(context, replayControlResourceManager, this)

    return replayControlView
  }

  /**
   * Closes the chooser and overlays before showing. On the playing screen the skip buttons come
   * back after 150 ms if they were showing, and the advisory handler is told the controls are
   * visible.
   */
  override fun showControls() {
    resetPlayingControls()
    super.showControls()
    if (displayedChild() == 0) {
      val skipHandler = playingControlViewHandler.skipControlHandler as TouchSkipControlViewHandler
      if (skipHandler.isShowing) {
        (skipHandler.view as TouchPlayingControlView?)?.showSkipButtons(150L)
      }
      skipHandler.controlsHidden = false
      contentAdvisoryViewHandler.onControlsShown()
    }
  }
}
