/*
 * Runs the touch controls for a live stream. createView inflates a ViewAnimator whose child 0
 * holds the playing controls and whose child 1 is a screen shown while connecting to a cast
 * device. onAttachMediaPlayer then wires the buttons, gestures, the cast button and the side view,
 * and updateControls redraws them from the current LiveState. setLiveState and setContent store
 * that state; each tagging callback reports to the analytics listener only while a state is set.
 * Status, position and cast callbacks switch the play/pause and back-to-live buttons and the
 * displayed child, and reset tears this down. createView must run before attachment, because the
 * lateinit views are assigned there.
 */
package com.obnomex.feature.player.mobile.presentation.control.live

import android.content.Context
import android.content.res.Configuration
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
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastState

import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.exception.MissingAppLaunchKeyException
import com.obnomex.feature.cast.presentation.widget.CastButton
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter
import com.obnomex.feature.player.domain.aspectratio.AspectRatioControlPlugin
import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import com.obnomex.feature.player.mobile.presentation.control.BrightnessControlHandler
import com.obnomex.feature.player.mobile.presentation.control.SimpleTouchControl
import com.obnomex.feature.player.mobile.presentation.control.TouchPlayingControlView
import com.obnomex.feature.player.mobile.presentation.control.TouchStoryboardControlHandler
import com.obnomex.feature.player.mobile.presentation.control.VolumeControlHandler
import com.obnomex.feature.player.presentation.control.live.LivePlayingControlViewHandler
import app.control.LiveControlContent
import fr.m6.m6replay.media.MediaFragment
import fr.m6.tornado.player.widget.PlayPauseViewState
import app.playback.util.getPlayerTrackInfo
import app.playback.util.elapsedSecondsSince
import app.playback.util.isNearEnd

import imageutils.ImageButtonUtils
import layoututils.LayoutSideViewUtils
import live.LiveState
import player.PlayerControl
import fr.m6.m6replay.media.MediaPlayer
import app.playback.MediaPlayerController
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import navigation.NavigationContextSupplier
import observer.SingleEventObserver
import fr.m6.m6replay.media.player.PlayerState
import com.obnomex.feature.player.domain.config.PlayerConfig
import playerlistener.PlayerListener
import hu.welnovik.android.rtlmost.R
import sideviewcontext.SideViewContext
import storyboard.BaseStoryboardControlHandler
import storyboard.StoryboardControlHandler
import app.tracking2.ContentEventListener as AnalyticsReporter
import hu.welnovik.android.rtlmost.R as TornadoR
import theme.colorSurface
import widget.SideView
import widget.TouchGestureHandler
import widget.UpButtonHandler

import javax.inject.Inject

import toothpick.Scope
import attribution.util.ThemeUtils
import app.view.applyWindowInsetsMargins

/**
 * The class is injected. The base SimpleTouchControl supplies player, context, view, controlView
 * and the overlay timing calls, and this class fills them in as a PlayerControl and
 * PlayerListener.
 */
class TouchLiveControl @Inject constructor(
    private val scope: Scope,
    private val playerConfig: PlayerConfig,
    private val livePlayingControlViewHandler: LivePlayingControlViewHandler,
    private val storyboardControlHandler: StoryboardControlHandler,
    private val brightnessControlHandler: BrightnessControlHandler,
    private val volumeControlHandler: VolumeControlHandler,
    private val controlTaggingPlan: AnalyticsReporter,
    private val navigationContextSupplier: NavigationContextSupplier,
    private val navigationRequestLauncher: NavigationRequestLauncher,
) : SimpleTouchControl(), PlayerControl, PlayerListener {

    /**
     * This is the root view. Child 0 is the playing controls and child 1 is the cast connecting
     * screen, and displayedChild and showLiveControl switch between them.
     */
    private lateinit var liveControlView: ViewAnimator
    /**
     * Other classes can read this view, but only createView assigns it.
     */
    lateinit var playingControlView: TouchPlayingControlView
        private set
    private lateinit var connectingCastTextView: TextView
    private lateinit var connectingCastButtonUp: ImageButton
    /**
     * This stays null until setLiveState runs and goes back to null on reset. While it is null,
     * every tagging callback is skipped and so is the state-dependent part of updateControls.
     */
    private var liveState: LiveState? = null
    /**
     * These icons and descriptions are resolved in onAttachMediaPlayer. Until then they are null
     * when updateControls applies them to the buttons.
     */
    private var startOverIcon: Drawable? = null
    private var backToLiveIcon: Drawable? = null
    private var startOverDescription: String? = null
    private var backToLiveDescription: String? = null
    private var sideViewIcon: Drawable? = null
    private var sideViewDescription: String? = null
    /**
     * The side view is created in onAttachMediaPlayer. onResume, onPause and reset use it, so they
     * need attachment to have happened first.
     */
    private lateinit var sideView: SideView

    /**
     * This reads the animator directly. A value of 1 means the cast connecting screen is showing.
     */
    val displayedChild: Int
        get() = liveControlView.displayedChild

    /**
     * The lambda is held in a field so one instance can be given to sideViewConfig.listener;
     * seeking from the side view then tags a seek start.
     */
    private val seekListener = { onSeekStartTagged() }

    /**
     * The play/pause button is hidden while a side view is visible on either side, and restored
     * when it hides.
     */
    override fun onVisibilityChanged(side: SideViewPresenter.Side, visible: Boolean) {
        playingControlView.setPlayPauseVisibility(!visible)
    }

    override fun onAspectRatioModeChanged(mode: AspectRatioControlPlugin.AspectRatioMode) {
        // Nothing is reported without a live state. Each report carries the entity, the section,
        // the track info and the seconds elapsed since the programme start.
        liveState?.let {
            // ZOOM reports fill and FIT reports fit.
            when (mode) {
                AspectRatioControlPlugin.AspectRatioMode.ZOOM -> controlTaggingPlan.reportAspectRatioFill(
                    it.entity.type,
                    it.entity.id,
                    it.section,
                    getPlayerTrackInfo(player),
                    player.elapsedSecondsSince(it.startTime, it.isStartOver)
                )

                AspectRatioControlPlugin.AspectRatioMode.FIT -> controlTaggingPlan.reportAspectRatioFit(
                    it.entity.type,
                    it.entity.id,
                    it.section,
                    getPlayerTrackInfo(player),
                    player.elapsedSecondsSince(it.startTime, it.isStartOver)
                )
            }
        }
    }

    /**
     * The control click is reported only while a live state is set.
     */
    override fun onControlTagged() {
        liveState?.let {
            controlTaggingPlan.reportControlClick(
                it.entity.type,
                it.entity.id,
                it.section,
                getPlayerTrackInfo(player),
                player.elapsedSecondsSince(it.startTime, it.isStartOver)
            )
        }
    }

    /**
     * The width is read again before the base relayout, because the dimension resource can resolve
     * to a different value after the configuration change.
     */
    override fun updateSideViewsForOrientation(newConfig: Configuration) {
        val sideViewWidth = context.resources.getDimensionPixelSize(R.dimen.width_player_tornadoSideView)
        sideViewConfig?.sideViewWidth = sideViewWidth

        super.updateSideViewsForOrientation(newConfig)
    }

    /**
     * The same report is used for the seek bar listener and for the side view listener.
     */
    override fun onSeekStartTagged() {
        liveState?.let {
            controlTaggingPlan.reportSeekStart(
                it.entity.type,
                it.entity.id,
                it.section,
                getPlayerTrackInfo(player),
                player.elapsedSecondsSince(it.startTime, it.isStartOver),
                false
            )
        }
    }

    override fun onSideViewTagged() {
        liveState?.let {
            controlTaggingPlan.reportSideViewClick(
                it.entity.type,
                it.entity.id,
                it.section,
                getPlayerTrackInfo(player),
                player.elapsedSecondsSince(it.startTime, it.isStartOver)
            )
        }
    }

    /**
     * Hiding the controls is reported first; then, for a stream without time shift, playback is
     * snapped back.
     */
    override fun onHidden() {
        liveState?.let {
            controlTaggingPlan.reportControlsHidden(
                it.entity.type,
                it.entity.id,
                it.section,
                getPlayerTrackInfo(player),
                player.elapsedSecondsSince(it.startTime, it.isStartOver),
                false
            )
        }

        player?.let { exoPlayer ->
            // Without time shifting, hiding the controls brings playback back to the live edge
            if (!isTimeShiftAllowed() && !exoPlayer.isNearEnd()) {
                // defaultPosition is used as the live edge here and in the back-to-live button. So
                // if a stream without time shift was paused behind the edge, hiding the controls
                // jumps it back.
                exoPlayer.seekTo(exoPlayer.defaultPosition)
            }
        }
    }

    /**
     * Overlays such as the track chooser and the brightness and volume sliders close before
     * showing is reported.
     */
    override fun onTouchShown() {
        hideOverlays()
        liveState?.let {
            controlTaggingPlan.reportControlsShown(
                it.entity.type,
                it.entity.id,
                it.section,
                getPlayerTrackInfo(player),
                player.elapsedSecondsSince(it.startTime, it.isStartOver)
            )
        }
    }

    /**
     * This needs createView to have run, since it reads the lateinit views. The base class is
     * attached first so that player and context are available.
     */
    override fun onAttachMediaPlayer(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.onAttachMediaPlayer(mediaPlayer, mediaPlayerController)

        // These hand the base class the views it shows, hides and times.
        contentView = playingControlView.contentView
        controlView = playingControlView
        // The track button opens the chooser and marks itself selected; hideOverlays reverses
        // both.
        playingControlView.setTrackButtonClickListener {
            playingControlView.setTrackChooserViewVisibility(true)
            playingControlView.setTrackButtonSelected(true)
        }
        attachTrackChooser(playingControlView.trackChooserView)

        // The up button gets attached on both the playing screen and the cast connecting screen,
        // so back navigation works on either child.
        val upButtonHandler = UpButtonHandler(mediaPlayer) { hideOverlays() }
        upButtonHandler.attach(playingControlView.upButton)
        upButtonHandler.attach(connectingCastButtonUp)

        // Registers itself on the control view
        TouchGestureHandler(view, onSingleTap = { hideOverlays() })

        // The button is forced visible here. After that, onPlayerStatusChanged and updateControls
        // decide its visibility.
        playingControlView.playPauseButton.apply {
            visibility = View.VISIBLE
            // Every tap restarts the overlay hide delay. Statuses other than playing and paused,
            // such as buffering, do nothing.
            setOnClickListener {
                updateOverlayDisplayDelay()
                // Pauses a playing live and resumes a paused one, as the other touch controls' play/pause does.
                when (player?.status) {
                    PlayerState.Status.PLAYING -> player?.pause()
                    PlayerState.Status.PAUSED -> player?.play()
                    else -> Unit
                }
            }
        }

        // One TypedValue is reused for every theme lookup in this method.
        val typedValue = TypedValue()
        startOverIcon = ThemeUtils.resolveThemeDrawable(context, R.attr.ic_startover, typedValue)
        backToLiveIcon = ThemeUtils.resolveThemeDrawable(context, R.attr.ic_backtolive, typedValue)
        startOverDescription = context.getString(R.string.player_startoverLive_cd)
        backToLiveDescription = context.getString(R.string.player_backToLive_cd)

        // A cast button is made in code, with a borderless ripple taken from the theme; a tap on
        // it only restarts the overlay delay.
        val castButton = CastButton(context)
        castButton.setOnClickListener { updateOverlayDisplayDelay() }
        castButton.background = ThemeUtils.resolveThemeDrawable(
            castButton.context,
            R.attr.selectableItemBackgroundBorderless,
            typedValue
        )
        playingControlView.setCastButton(castButton)

        val sideViewWidth = context.resources.getDimensionPixelSize(R.dimen.width_player_tornadoSideView)
        sideViewConfig?.sideViewWidth = sideViewWidth
        sideViewIcon = ThemeUtils.resolveThemeDrawable(context, R.attr.ic_remote, typedValue)
        sideViewDescription = context.getString(R.string.player_sideViewLive_cd)

        // Both buttons start hidden. updateControls and the position callback decide later whether
        // they show.
        playingControlView.setButton1Visibility(false)
        playingControlView.setButton2Visibility(false)

        sideView = SideView(context)
        // The side view is created here, but it is bound to content only in updateControls.
        sideViewConfig?.listener = seekListener
    }

    /**
     * The base class handles the status first. PLAYING shows the pause action only if pausing is
     * allowed, while PAUSED always shows play so the user can resume. BUFFERING_START hides the
     * button.
     */
    override fun onPlayerStatusChanged(state: PlayerState, status: PlayerEngineStatus) {
        super.onPlayerStatusChanged(state, status)
        when (status) {
            PlayerEngineStatus.PLAYING -> {
                playingControlView.setPlayPauseVisibility(isPauseAllowed())
                playingControlView.playPauseButton.status = PlayPauseViewState.PAUSE
            }

            PlayerEngineStatus.PAUSED -> {
                playingControlView.setPlayPauseVisibility(true)
                playingControlView.playPauseButton.status = PlayPauseViewState.PLAY
            }

            PlayerEngineStatus.BUFFERING_START -> playingControlView.setPlayPauseVisibility(false)
            else -> Unit
        }
    }

    /**
     * The progress bar moves only when the state has both a start and an end time and a player is
     * attached, with the player's defaultPosition as the live edge.
     */
    override fun onPlayerPositionChanged(state: PlayerState, position: Long) {
        val currentPlayer = player
        liveState?.let {
            val progressStartTime = it.startTime
            val progressEndTime = it.endTime
            if (progressStartTime != null && progressEndTime != null && currentPlayer != null) {
                livePlayingControlViewHandler.progressControlHandler.updateProgress(
                    position,
                    currentPlayer.defaultPosition,
                    progressStartTime,
                    progressEndTime,
                )
            }
            // A null flag counts as disabled.
            val isTimeShiftEnabled = it.isTimeShiftEnabled == true
            livePlayingControlViewHandler.videoControlViewHandler.view?.let { videoControlView ->
                if (!state.isNearEnd()) {
                    videoControlView.setButton2Visibility(true)
                    videoControlView.setButton2Enabled(true)
                } else if (isTimeShiftEnabled) {
                    videoControlView.setButton2Visibility(true)
                    videoControlView.setButton2Enabled(false)
                } else {
                    videoControlView.setButton2Visibility(false)
                }
            }
        }
    }

    /**
     * Each of the three playback lifecycle callbacks restarts the overlay delay and hides the skip
     * view, passing true.
     */
    override fun onPlaybackEnded() {
        updateOverlayDisplayDelay()
        hideSkipViewOrRelease(true)
    }

    override fun onPlaybackStarted() {
        updateOverlayDisplayDelay()
        hideSkipViewOrRelease(true)
    }

    override fun onEngineReset() {
        updateOverlayDisplayDelay()
        hideSkipViewOrRelease(true)
    }

    /**
     * While connecting, local playback pauses and child 1 is shown. Once connected, the live
     * entity moves to the cast device. Any other state goes back to the live controls through
     * showLiveControl.
     */
    override fun onCastStateChanged(castState: Int) {
        when (castState) {
            // Connecting to a cast device
            CastState.CONNECTING -> {
                player?.let {
                    updateOverlayDisplayDelay()
                    it.pause()
                }

                // The connecting text is rewritten only on the first switch to child 1. It uses
                // the device name, or a default label when none is known.
                if (displayedChild != 1) {
                    val deviceName = castController?.deviceName
                    connectingCastTextView.text = context.getString(
                        R.string.playerCast_connectingToDevice_message,
                        deviceName ?: context.getString(R.string.playerCast_defaultDeviceName_text)
                    )
                    if (displayedChild != 1) {
                        liveControlView.displayedChild =
                            1
                    }
                }
                // The up button on the connecting screen keeps clear of the display cutout.
                applyWindowInsetsMargins(
                    view,
                    listOf(connectingCastButtonUp),
                    false
                )
            }

            // Connected to a cast device
            CastState.CONNECTED -> {
                (mediaPlayer as MediaFragment).host?.let { viewLifecycleOwner ->
                    liveState?.entity?.let {
                        // Needs a lifecycle owner, a cast controller and an entity on liveState.
                        // Loads that entity onto the cast device as a live stream once the session
                        // is ready, and pauses the local player from the observer on the load
                        // result. The return skips endSession below.
                        val resetLiveObservers = castController?.let { castController ->
                            castController.whenSessionReady {
                                // The entity is loaded as a live stream starting at 0.
                                castController.loadMedia(it.type, it.id, MediaInfo.STREAM_TYPE_LIVE, 0L)
                            }
                        }
                        if (resetLiveObservers != null) {
                            resetLiveObservers.observe(
                                viewLifecycleOwner,
                                SingleEventObserver(resetLiveObservers) { player?.pause() }
                            )
                            return
                        }
                    }
                    // This runs when there is no entity or no cast controller. With no controller,
                    // the safe call does nothing.
                    castController?.endCurrentSession()
                }
            }

            else -> showLiveControl()
        }
    }

    override fun onResume() {
        super.onResume()
        // The side view's lifecycle, when it has one, follows the control's resume. onPause sends
        // ON_STOP to it.
        sideView.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        pauseControls()
        sideView.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        // Volume keys go to the volume handler, which restarts the overlay delay through the
        // callback. Its Boolean result is returned as the handling result.
        return volumeControlHandler.handleKeyEvent(event) { updateOverlayDisplayDelay() }
    }

    override fun createView(context: Context): View {
        // The layout is inflated without a parent. Its root must be a ViewAnimator, or the cast
        // throws.
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_live, null).apply {
            liveControlView = this as ViewAnimator
            playingControlView = findViewById(R.id.playingView_liveControl)
            connectingCastTextView = liveControlView.findViewById(R.id.textView_playingControl_text)
            val connectingCastProgressBar = liveControlView.findViewById<ProgressBar>(R.id.connectingCast_control_progress)
            connectingCastButtonUp = liveControlView.findViewById(R.id.connectingCast_button_up)
        }
        return liveControlView
    }

    /**
     * Hiding restarts the overlay delay and hides the skip view, the same way as the playback
     * callbacks.
     */
    override fun onHide() {
        updateOverlayDisplayDelay()
        hideSkipViewOrRelease(true)
    }

    /**
     * Overlays are closed while the views still exist, and then the base class tears down.
     */
    override fun onViewDestroyed() {
        hideOverlays()
        super.onViewDestroyed()
    }

    /**
     * This redraws everything from liveState. The state-dependent block is skipped when it is
     * null, but the buttons, title, brightness, volume and storyboard below are always bound. The
     * base update runs last.
     */
    override fun updateControls() {
        liveState?.let { state ->
            playingControlView.clearProgress()
            playingControlView.setCastButtonVisibility(state.isCastEnabled)
            val context = this.context
            // This cast throws unless the player config is a PlayerConfigImpl holding a
            // ConfigImpl; isPauseAllowed relies on the same thing.
            val config = (playerConfig as PlayerConfigImpl).config as ConfigImpl
            // Seeking needs both the config key, which falls back to true, and isTimeShiftAllowed.
            // For example, if the key is false, the seek bar is shown but seeking is blocked even
            // on a time-shift stream.
            val isTimeShiftAllowed =
                config.getBoolean("playerLiveTimeShiftingAllowed", true) && isTimeShiftAllowed()
            val progressControlHandler = livePlayingControlViewHandler.progressControlHandler
            playingControlView.apply {
                setProgressLeftText(state.progressLeftText)
                setProgressRightText(state.progressRightText)
                val theme = context.theme
                setSeekBarColors(
                    0,
                    ThemeUtils.resolveThemeAttrData(theme, TornadoR.attr.tornadoColorSecondary, TypedValue()),
                    context.theme.colorSurface()
                )
                setSeekListener { onSeekStartTagged() }
                seekBarVisible = true
                seekAllowed = isTimeShiftAllowed
            }
            // From here on, the progress handler draws into this view, and onPlayerPositionChanged
            // and setLiveState update it.
            progressControlHandler.view = playingControlView

            val configValues = config.getValues()
            var isSideViewEnabled = true
            // The side view stays enabled when the key is missing or invalid
            try {
                // The side view is on by default. A missing key, an unparsable value or a null
                // leaves it enabled, because those exceptions are swallowed.
                isSideViewEnabled = ConfigImpl.findFlag("playerSideViewEnabled", configValues)
            } catch (e: MissingAppLaunchKeyException) {
            } catch (e: NumberFormatException) {
            } catch (e: NullPointerException) {
            }
            // The right button and the binding are set only when the flag is on and the live
            // layout contains a side view.
            if (isSideViewEnabled && LayoutSideViewUtils.hasSideView(state.layout)) {
                playingControlView.setRightSideButtonContent(sideViewIcon, sideViewDescription)
                playingControlView.setRightSideButtonClickListener {
                    onSideViewTagged()
                }

                // The side view is bound to the injected scope, the current section, the layout
                // and a context carrying the media player and navigation launcher.
                sideView.bind(
                    scope,
                    navigationContextSupplier.navigationContext.section,
                    state.layout,
                    SideViewContext(
                        context,
                        mediaPlayer,
                        navigationRequestLauncher
                    )
                )
            }
        }

        playingControlView.apply {
            // Button 1 is start over and button 2 is back to live. Their visibility follows the
            // current isButton1Shown and isButton2Shown flags.
            val startOverButton = button1
            ImageButtonUtils.setIcon(startOverButton, startOverIcon, startOverDescription)
            startOverButton.visibility = if (isButton1Shown) View.VISIBLE else View.GONE
            setButton1ClickListener {
                // Start over seeks to position 0 of the player's window.
                player?.seekTo(0L)
            }
            val backToLiveButton = button2
            ImageButtonUtils.setIcon(backToLiveButton, backToLiveIcon, backToLiveDescription)
            backToLiveButton.visibility = if (isButton2Shown) View.VISIBLE else View.GONE
            setButton2ClickListener {
                player?.let { it.seekTo(it.defaultPosition) }
            }
        }

        // The state is read again, because the block above may not have run. When it is null, the
        // title and subtitle become null and time shift counts as disabled.
        val currentState = liveState
        val title = currentState?.title
        val subtitle = currentState?.subtitle
        val isTimeShiftEnabled = currentState?.isTimeShiftEnabled == true
        val isPauseAllowed = isPauseAllowed()
        livePlayingControlViewHandler.videoControlViewHandler.view = playingControlView
        // Play/pause needs both pause permission and time shift; for example, a restricted state
        // or one with no time shift hides it. Start over needs only time shift.
        playingControlView.setPlayPauseVisibility(isPauseAllowed && isTimeShiftEnabled)
        playingControlView.setButton1Visibility(isTimeShiftEnabled)
        playingControlView.setTitleText(title)
        playingControlView.setSubtitleText(subtitle)

        // A missing activity passes a null window.
        val window = mediaPlayerController.activity?.window
        // Each of the three brightness callbacks only restarts the overlay delay, and so do the
        // volume callbacks below.
        brightnessControlHandler.bindBrightnessControl(
            playingControlView,
            window,
            {
                updateOverlayDisplayDelay()
            },
            {
                updateOverlayDisplayDelay()
            },
            {
                updateOverlayDisplayDelay()
            }
        )

        volumeControlHandler.bindVolumeControls(
            playingControlView,
            {
                updateOverlayDisplayDelay()
            }, {
                updateOverlayDisplayDelay()
            }, {
                updateOverlayDisplayDelay()
            }
        )

        (storyboardControlHandler as TouchStoryboardControlHandler).loadThumbnail(playingControlView, null)
        // The base update runs after every view has been configured.
        super.updateControls()
    }

    /**
     * After this, tagging stops, the handlers no longer point at the control view, and any side
     * view content is gone until the next updateControls.
     */
    override fun reset() {
        super.reset()
        liveState = null
        val videoControlViewHandler = livePlayingControlViewHandler.videoControlViewHandler
        videoControlViewHandler.view?.let {
            (it as TouchPlayingControlView).resetControls()
        }
        videoControlViewHandler.view = null
        livePlayingControlViewHandler.progressControlHandler.reset()
        (storyboardControlHandler as BaseStoryboardControlHandler).release()
        // Each side view container is emptied if it is attached. Otherwise, the views still
        // waiting for that side are dropped, so they are not added later.
        sideViewConfig?.let { config ->
            config.setVisible(false)
            val provider = config.sideViewProvider
            val pendingViews = provider.pendingViews
            // Empty the attached containers, otherwise drop the views waiting for them
            val rightSide = SideViewPresenter.Side.RIGHT
            val rightContainer = provider.getContainer(rightSide)
            if (rightContainer != null) {
                rightContainer.removeAllViews()
            } else {
                pendingViews.remove(rightSide)
            }
            val bottomSide = SideViewPresenter.Side.BOTTOM
            val bottomContainer = provider.getContainer(bottomSide)
            if (bottomContainer != null) {
                bottomContainer.removeAllViews()
            } else {
                pendingViews.remove(bottomSide)
            }
        }
        // The lifecycle gets ON_DESTROY and is then set to null, so onResume and onPause skip it
        // until the side view is bound again.
        sideView.apply {
            lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            lifecycle = null
            presenter.release()
            removeAllViews()
        }
    }

    /**
     * The config key falls back to true. A restricted flag left null counts as unrestricted, and
     * so does a null state.
     */
    fun isPauseAllowed(): Boolean =
        ((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerLivePauseAllowed", true) &&
            liveState?.isRestricted != true

    /**
     * Both conditions need a live state: a null state or a null flag gives false.
     */
    fun isTimeShiftAllowed(): Boolean = liveState?.isTimeShiftEnabled == true && liveState?.isRestricted != true

    /**
     * This closes the track chooser and both sliders. The taps, the touch show, the up button and
     * view destruction all call it.
     */
    fun hideOverlays() {
        controlView?.let {
            it.setTrackChooserViewVisibility(false)
            it.setTrackButtonSelected(false)
        }
        brightnessControlHandler.hideBrightnessControl()
        volumeControlHandler.hideVolumeSlider()
    }

    /**
     * Pause and time-shift permission are computed before liveState is replaced, so they reflect
     * the previous state. The view updates and the progress reset need an attached player, but the
     * new state is stored either way.
     */
    fun setLiveState(newLiveState: LiveState) {
        player?.let {
            val isTimeShift = isTimeShiftAllowed()
            val isPaused = isPauseAllowed()
            val defaultPosition = it.defaultPosition
            livePlayingControlViewHandler.videoControlViewHandler.view?.apply {
                setPlayPauseVisibility(isPaused && isTimeShift)
                setButton1Visibility(isTimeShift)
                setTitleText(newLiveState.title)
                setSubtitleText(newLiveState.subtitle)
            }
            val startTime = newLiveState.startTime
            val endTime = newLiveState.endTime
            if (startTime != null && endTime != null) {
                // The player's defaultPosition is passed as both the position and the live edge,
                // so the progress starts at the live point of the new programme.
                livePlayingControlViewHandler.progressControlHandler.updateProgress(
                    defaultPosition,
                    defaultPosition,
                    startTime,
                    endTime
                )
            }
        }
        liveState = newLiveState
    }

    /**
     * The live programme that the live item hands over (on start and at each programme change) becomes the live state.
     */
    override fun setContent(content: LiveControlContent) = setLiveState(
        LiveState(null, content.title, content.subtitle, content.startTimestamp, content.endTimestamp, content.startOver, false, content)
    )

    /**
     * This does anything only while the cast connecting child is shown. It asks the player view to
     * lay out again, switches back to child 0 and resumes playback.
     */
    fun showLiveControl() {
        if (displayedChild == 1) {
            if (displayedChild != DEFAULT_DISPLAY_CHILD) {
                player?.view?.requestLayout()
                if (displayedChild != DEFAULT_DISPLAY_CHILD) {
                    liveControlView.displayedChild =
                        DEFAULT_DISPLAY_CHILD
                }
            }
            player?.let {
                updateOverlayDisplayDelay()
                it.play()
            }
        }
    }

    companion object {
        /**
         * This is the index of the playing controls inside the animator; index 1 is the cast
         * connecting screen.
         */
        const val DEFAULT_DISPLAY_CHILD = 0
    }
}
