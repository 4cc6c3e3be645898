/*
 * Drives the touch controls for live playback inside a two-page ViewAnimator, where page 0 holds
 * the playing controls and page 1 shows a cast-connecting message with its own up button.
 * createView inflates the views and must run before attach, because attach and every later
 * callback use the lateinit fields it fills. attach wires the gestures, icons, cast button and
 * side view once, while refreshControls rebinds titles, buttons, progress, brightness and volume
 * from the externally set playbackState. Player status, position and seek callbacks update the
 * play/pause and back-to-live buttons, move the player inside the timeshift window and report each
 * action through controlTaggingPlan. Cast state changes pause playback and switch pages, and clear
 * drops playbackState and detaches the shared handlers.
 */
package com.obnomex.feature.player.presentation.mobile.control.live

import android.content.Context
import android.content.res.Configuration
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
import audiopreference.AudioTrackPreference
import audio.AudioViewController
import castcontrol.CastAwareControl
import castutils.getCastContextOrNull
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.layout.presentation.configuration.LayoutConfig
import com.obnomex.feature.cast.presentation.widget.CastButton
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.Side
import com.obnomex.feature.player.domain.aspectratio.AspectRatioControlPlugin
import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import com.obnomex.feature.player.presentation.control.TrackControlViewHandler
import com.obnomex.feature.player.presentation.control.live.LivePlayingControlViewHandler
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl as MediaPlayerLifecycle
import com.obnomex.feature.player.presentation.mobile.control.BrightnessControlHandler
import com.obnomex.feature.player.presentation.mobile.control.SimpleTouchControl
import com.obnomex.feature.player.presentation.mobile.control.TouchPlayingControlView
import com.obnomex.feature.player.presentation.mobile.control.VolumeControlHandler
import com.obnomex.tornado.compose.theme.designsystem.molecule.SeekBarType
import com.obnomex.tornado.player.widget.PlayPauseViewState
import com.google.android.gms.cast.framework.CastState
import helpers.consume
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lifecycleutils.OneShotObserver
import livecontrol.LiveControl
import livecontrol.LiveControlData
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import app.playback.MediaPlayerController
import navigation.NavigationContextSupplier
import fr.m6.m6replay.deeplink.NavigationRequestLauncher as NavigationLauncherTarget
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.player.Player2
import com.obnomex.feature.player.domain.config.PlayerConfig
import playerext.getStartOverPosition
import playerext.getTrackInfo
import playerext.isAtLiveEdge
import playerplugin.PluginAwarePlayer
import hu.welnovik.android.rtlmost.R
import sideview.SideView
import sideviewdependencies.SideViewDependencies
import sideviewlayout.hasSideView
import sideviewpresenter.DefaultSideViewPresenter
import subtitlepreference.SubtitleTrackPreference
import subtitles.SubtitleViewController
import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import toothpick.Scope
import touch.CompactSideView
import touch.LargeSideView
import touch.PlayerGestureDetector
import touch.ViewVisibilityBinder
import touchplugin.TouchPlugin
import viewutils.getDrawableValue
import fr.m6.tornado.view.setDrawable
import app.view.applyWindowInsetsMargins

/**
 * All config flags are read by casting playerConfig to PlayerConfigImpl and its config to
 * ConfigImpl, so any other PlayerConfig implementation fails with a ClassCastException on the
 * first flag read. The injected handlers are rebound to this control's views in refreshControls
 * and attach and emptied again in clear.
 */
class TouchLiveControl @Inject constructor(
    private val scope: Scope,
    private val playerConfig: PlayerConfig,
    private val layoutConfig: LayoutConfig,
    private val livePlayingControlViewHandler: LivePlayingControlViewHandler,
    private val brightnessControlHandler: BrightnessControlHandler,
    private val volumeControlHandler: VolumeControlHandler,
    private val trackControlViewHandler: TrackControlViewHandler,
    private val controlTaggingPlan: PlayerControlTaggingPlan,
    private val navigationContextSupplier: NavigationContextSupplier,
    private val navigationRequestLauncher: NavigationLauncherTarget,
) : SimpleTouchControl(), LiveControl, CastAwareControl {

    /**
     * Root ViewAnimator returned by createView; child 0 is the playing controls and child 1 is the
     * cast-connecting message, as switched by onCastStateChanged and showPlayingView.
     */
    private lateinit var liveControlView: ViewAnimator
    private lateinit var playingControlView: TouchPlayingControlView
    private lateinit var connectingCastTextView: TextView
    private lateinit var connectingCastButtonUp: ImageButton
    /**
     * Set from outside this class and read by almost every callback; while it is null,
     * refreshControls skips the side view and the seek bar gets 0 for both times, seeks and
     * tagging return early, and isTimeshiftAvailable is false.
     */
    var playbackState: LiveControlData? = null
    /**
     * The icons and descriptions stay null until attach loads them from theme attributes and
     * strings; refreshControls then applies them to button1, button2 and the right side button.
     */
    private var startOverIcon: Drawable? = null
    private var backToLiveIcon: Drawable? = null
    private var startOverDescription: String? = null
    private var backToLiveDescription: String? = null
    private var sideViewIcon: Drawable? = null
    private var sideViewDescription: String? = null
    /**
     * Created in attach as a LargeSideView on tablets or a CompactSideView otherwise, and cast to
     * SideView wherever it is bound, paused, resumed or cleared.
     */
    private lateinit var sideView: ViewGroup

    /**
     * Runs the base handling first, then adjusts the center button: BUFFERING_START hides it,
     * PLAYING shows it only when isPlayPauseAllowed and sets the PAUSE state, and PAUSED always
     * shows it with the PLAY state. Every other status leaves the button as it is.
     */
    override fun onPlayerStatusChanged(playerState: PlayerState, status: PlayerEngineStatus) {
        super.onPlayerStatusChanged(playerState, status)

        when (status) {
            PlayerEngineStatus.BUFFERING_START -> {
                playingControlView.setPlayPauseVisibility(false)
            }
            PlayerEngineStatus.PLAYING -> {
                playingControlView.setPlayPauseVisibility(isPlayPauseAllowed())
                playingControlView.centerPlayPauseButton.setStatus(PlayPauseViewState.PAUSE)
            }
            PlayerEngineStatus.PAUSED -> {
                playingControlView.setPlayPauseVisibility(true)
                playingControlView.centerPlayPauseButton.setStatus(PlayPauseViewState.PLAY)
            }
            else -> {}
        }
    }

    /**
     * Reapplies everything derived from playbackState. The cast button, track chooser config and
     * side view are bound only when the state is non-null, while the button, progress, brightness
     * and volume bindings run every time with null-safe reads.
     */
    override fun refreshControls() {
        val material = playbackState
        if (material != null) {
            playingControlView.resetRightSideButton()
            playingControlView.setCastButtonVisibility(material.isCastEnabled)
            trackControlViewHandler.trackChooserConfig = material.trackChooserConfig
            // true is passed as the fallback, so the side view stays enabled when the flag is not
            // configured; the side view is also bound only when the layout has one.
            if (((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerSideViewEnabled", true)) {
                val layout = material.layout
                if (hasSideView(layout)) {
                    playingControlView.setRightSideButton(sideViewIcon, sideViewDescription)
                    // The right side button opens or closes the side view through sideViewControl;
                    // onSideViewVisibilityChanged then flips its icon.
                    playingControlView.setRightSideButtonClickListener {
                        sideViewControl?.toggle()
                    }
                    (sideView as SideView).bind(
                        scope,
                        navigationContextSupplier.get().page,
                        layout,
                        SideViewDependencies(context, mediaPlayer, navigationRequestLauncher),
                    )
                }
            }
        }
        // button1 is start over and button2 is back to live; each gets its icon, its description
        // and a click handler that reports the click.
        val button1 = playingControlView.button1
        button1.setDrawable(startOverIcon, startOverDescription)
        button1.visibility = if (playingControlView.hasButton1()) View.VISIBLE else View.GONE
        playingControlView.setButton1ClickListener {
            onStartOverClicked()
        }
        val button2 = playingControlView.button2
        button2.setDrawable(backToLiveIcon, backToLiveDescription)
        button2.visibility = if (playingControlView.hasButton2()) View.VISIBLE else View.GONE
        playingControlView.setButton2ClickListener {
            onBackToLiveClicked()
        }

        val title = playbackState?.title
        val subtitle = playbackState?.subtitle
        val timeshiftAvailable = isTimeshiftAvailable()
        val playPauseVisible = isPlayPauseAllowed()
        val videoControlViewHandler = livePlayingControlViewHandler.videoControlViewHandler
        // Handing the playing view to the shared handler lets onPositionChanged reach button2
        // through videoControlViewHandler later; until this runs, that update does nothing.
        videoControlViewHandler.playingControlView = playingControlView
        playingControlView.setPlayPauseVisibility(playPauseVisible)
        // Applied after the hasButton1 check above, so timeshift availability is what finally
        // decides whether start over is visible.
        playingControlView.setButton1Visibility(timeshiftAvailable)
        playingControlView.setTitleText(title)
        playingControlView.setSubtitleText(subtitle)

        val startLabel = playbackState?.startLabel
        val endLabel = playbackState?.endLabel
        // Seeking on the bar needs both the playerLiveTimeShiftingAllowed flag, which falls back
        // to true, and isTimeshiftAvailable.
        val isEnabled = ((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerLiveTimeShiftingAllowed", true) &&
            isTimeshiftAvailable()
        val startTime = playbackState?.startTime
        val endTime = playbackState?.endTime
        // The state holds times in seconds and the progress handler takes milliseconds, with a
        // missing time sent as 0; for example startTime 3600 becomes 3_600_000 ms.
        livePlayingControlViewHandler.progressControlHandler.bindProgressControls(
            playingControlView,
            startLabel,
            endLabel,
            seekListener,
            isEnabled,
            SeekBarType.Live,
            null,
            TimeUnit.SECONDS.toMillis(startTime ?: 0L),
            TimeUnit.SECONDS.toMillis(endTime ?: 0L),
        )
        // The three callbacks close the track chooser and reset the volume overlay, show the
        // controls again, and cancel the control timer, in that order, so opening brightness
        // closes the other overlays.
        brightnessControlHandler.bindBrightnessViewControl(
            playingControlView,
            (mediaPlayerController as MediaPlayerImpl).activity?.window,
            {
                controlView?.setTrackChooserViewVisibility(false)
                controlView?.setTrackButtonSelected(false)
                volumeControlHandler.reset()
            },
            {
                showControls(true)
            },
            {
                cancelTimer()
            },
        )
        // Mirrors the brightness binding, but its first callback resets brightness instead of
        // volume, so only one of the two overlays is open at a time.
        volumeControlHandler.bindVolumeViewControl(
            playingControlView,
            {
                controlView?.setTrackChooserViewVisibility(false)
                controlView?.setTrackButtonSelected(false)
                brightnessControlHandler.reset()
            },
            {
                showControls(true)
            },
            {
                cancelTimer()
            },
        )
        // The base refresh runs last, after all handlers have been bound to playingControlView.
        super.refreshControls()
    }

    /**
     * The base attach runs first, then the playing view's content view becomes the contentView and
     * is bound; the up buttons on both pages follow the media player's visibility together with
     * isTouchSeekBarDisplayed.
     */
    override fun attach(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.attach(mediaPlayer, mediaPlayerController)
        contentView = playingControlView.getContentView()

        bindControls(playingControlView)
        // Binds the up buttons visibility to the media player
        val controlBinder = ViewVisibilityBinder(mediaPlayer) { isTouchSeekBarDisplayed }
        controlBinder.bind(playingControlView.getUpButton())
        controlBinder.bind(connectingCastButtonUp)

        // A single tap closes the track chooser, brightness and volume overlays; a double tap on
        // the left or right half rewinds or fast-forwards through the controller.
        PlayerGestureDetector(
            view,
            onSingleTap = { resetControlElements() },
            onDoubleTapLeft = { mediaPlayerController.rewind() },
            onDoubleTapRight = { mediaPlayerController.fastForward() },
        )
        // The play/pause button, when present, is shown and toggles playback; refreshControls and
        // onPlayerStatusChanged change its visibility later.
        playingControlView.getPlayPauseButton()?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                mediaPlayerController.togglePlayPause()
            }
        }

        // One TypedValue is reused for every theme attribute lookup made in this method.
        val typedValue = TypedValue()
        startOverIcon = context.getDrawableValue(R.attr.ic_startover, typedValue)
        backToLiveIcon = context.getDrawableValue(R.attr.ic_backtolive, typedValue)

        startOverDescription = context.getString(
            R.string.player_startoverLive_cd,
        )

        backToLiveDescription = context.getString(
            R.string.player_backToLive_cd,
        )

        // Tapping the cast button cancels the control timer; the themed borderless ripple is set
        // as its background before it is placed in the playing view.
        val castButton: View = CastButton(context)
        castButton.setOnClickListener {
            cancelTimer()
        }
        castButton.background = castButton.context.getDrawableValue(R.attr.selectableItemBackgroundBorderless, typedValue)
        playingControlView.setCastButton(castButton)

        // The side view width comes from a dimension resource and is set again in
        // onConfigurationChanged, because the resource can resolve differently after a
        // configuration change.
        val sideViewWidth = context.resources.getDimensionPixelSize(R.dimen.width_player_tornadoSideView)
        sideViewControl?.sideViewWidth = sideViewWidth

        sideViewIcon = context.getDrawableValue(R.attr.ic_remote, typedValue)
        sideViewDescription = context.getString(
            R.string.player_sideViewLive_cd,
        )

        // Both buttons start hidden; refreshControls and onPositionChanged decide when to show
        // them.
        playingControlView.setButton1Visibility(false)
        playingControlView.setButton2Visibility(false)

        sideView = if (layoutConfig.isTablet) LargeSideView(context) else CompactSideView(context)
        // Closing or opening the side view calls sideViewListener, which closes the other
        // overlays.
        sideViewControl?.listener = sideViewListener
    }

    /**
     * Inflates with no parent and casts the root to ViewAnimator, so the layout root must be one;
     * the lateinit view fields are filled here before attach reads them.
     */
    override fun createView(context: Context): View {
        val liveControl = LayoutInflater.from(context).inflate(R.layout.layout_control_player_live, null)
        liveControlView = liveControl as ViewAnimator
        playingControlView = liveControlView.findViewById(R.id.playingView_liveControl)
        connectingCastTextView = liveControlView.findViewById(R.id.textView_playingControl_text)
        val connectingCastProgressBar: ProgressBar = liveControlView.findViewById(R.id.connectingCast_control_progress)
        connectingCastButtonUp = liveControlView.findViewById(R.id.connectingCast_button_up)
        return liveControlView
    }

    /**
     * The right side button gets the opposite flag of the side view's visibility, so its icon
     * changes as the panel opens and closes.
     */
    override fun onSideViewVisibilityChanged(side: Side, visible: Boolean) {
        // Update right icon on side view opening and closing
        playingControlView.updateRightSideButton(!visible)
    }

    /**
     * The progress bar moves only when the state has both times and a player is attached. Button2
     * is then shown and enabled away from the live edge, shown but disabled at the edge when
     * timeshift is available, and hidden at the edge otherwise.
     */
    override fun onPositionChanged(playerState: PlayerState, position: Long) {
        val material = playbackState
        val currentPlayer: PlayerState? = player
        val isLive = isTimeshiftAvailable()
        if (material != null) {
            if (material.startTime != null && material.endTime != null && currentPlayer != null) {
                livePlayingControlViewHandler.progressControlHandler.updateProgressControl(
                    null,
                    null,
                    position,
                    currentPlayer.getDefaultPosition(),
                )
            }

            val videoController = livePlayingControlViewHandler.videoControlViewHandler
            // Nothing happens here until refreshControls has given playingControlView to the
            // shared handler.
            videoController.playingControlView?.apply {
                if (!playerState.isAtLiveEdge()) {
                    setButton2Visibility(true)
                    setButton2Enabled(true)
                } else if (isLive) {
                    setButton2Visibility(true)
                    setButton2Enabled(false)
                } else {
                    setButton2Visibility(false)
                }
            }
        }
    }

    /**
     * Touching or changing the controls cancels the control timer and shows the controls again.
     */
    override fun onControlsTouched() {
        cancelTimer()
        super.showControls(true)
    }

    override fun onControlsChanged() {
        cancelTimer()
        super.showControls(true)
    }

    /**
     * The side view width is refreshed before the base class handles the new configuration.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        val sideViewWidth = context.resources.getDimensionPixelSize(R.dimen.width_player_tornadoSideView)
        sideViewControl?.sideViewWidth = sideViewWidth
        super.onConfigurationChanged(configuration)
    }

    /**
     * Maps a seek bar fraction linearly onto the window from startTime to endTime. For example,
     * startTime 1000 s, endTime 1600 s and progress 0.5 give 1_000_000 + 600_000 * 0.5 = 1_300_000
     * ms. A state without both times is ignored.
     */
    override fun onSeekRequested(progress: Float) {
        val state = playbackState ?: return
        val minValue = state.startTime ?: return
        val maxValue = state.endTime ?: return

        val unit = TimeUnit.SECONDS
        val minMillis = unit.toMillis(minValue)
        val seekOffset = minMillis + ((unit.toMillis(maxValue) - minMillis) * progress).toLong()

        cancelTimer()
        super.showControls(true)

        val currentPlayer = player ?: return
        // The state is read again after showing the controls, and the player's current position
        // decides the tag: a target before it is reported as backward, and an equal or later one
        // as forward.
        val localState = playbackState ?: return
        val currentPosition = currentPlayer.getCurrentPosition()
        val entity = localState.entity
        if (seekOffset < currentPosition) {
            controlTaggingPlan.reportSeekBackward(
                entity.type,
                entity.id,
                localState.bag,
                currentPlayer.getTrackInfo(),
                currentPlayer.getCurrentPosition(),
            )
        } else {
            controlTaggingPlan.reportSeekForward(
                entity.type,
                entity.id,
                localState.bag,
                currentPlayer.getTrackInfo(),
                currentPlayer.getCurrentPosition(),
            )
        }

        // Only seek when the timeshift window starts before the default position
        val windowStart = localState.startTime ?: return
        // The strict check keeps the coerceIn range valid, since coerceIn throws when its minimum
        // exceeds its maximum. With a default position of 1_250_000 ms, the 1_300_000 ms target
        // above is clamped to 1_250_000.
        val windowStartMillis = unit.toMillis(windowStart)
        if (windowStartMillis < currentPlayer.getDefaultPosition()) {
            currentPlayer.seekTo(
                seekOffset.coerceIn(windowStartMillis, currentPlayer.getDefaultPosition()),
            )
        }
    }

    /**
     * Track choices are passed on to trackControlViewHandler, whose audio and subtitle controllers
     * come from onPlayerAttached.
     */
    override fun onAudioTrackSelected(audioTrackPreference: AudioTrackPreference?) {
        trackControlViewHandler.selectAudioTrack(audioTrackPreference)
    }

    override fun onSubtitleTrackSelected(subtitleTrackPreference: SubtitleTrackPreference?) {
        trackControlViewHandler.selectSubtitleTrack(subtitleTrackPreference)
    }

    /**
     * Only reports the fit or fill choice, with the position computed by getStartOverPosition from
     * the program start time and isCurrentProgram; nothing is reported without a playbackState.
     */
    override fun onAspectRatioModeChanged(aspectRatioMode: AspectRatioControlPlugin.AspectRatioMode) {
        val localState = playbackState ?: return
        val isCurrentProgram = localState.isCurrentProgram
        val startTime = localState.startTime
        val entity = localState.entity
        when (aspectRatioMode) {
            AspectRatioControlPlugin.AspectRatioMode.FIT -> {
                controlTaggingPlan.reportFitClick(
                    entity.type,
                    entity.id,
                    localState.bag,
                    player.getTrackInfo(),
                    player.getStartOverPosition(startTime, isCurrentProgram),
                )
            }
            AspectRatioControlPlugin.AspectRatioMode.FILL -> {
                controlTaggingPlan.reportFillClick(
                    entity.type,
                    entity.id,
                    localState.bag,
                    player.getTrackInfo(),
                    player.getStartOverPosition(startTime, isCurrentProgram),
                )
            }
        }
    }

    /**
     * Closes the overlays first, then reports the click with the entity, bag, track info and
     * start-over position taken from the current state.
     */
    override fun onStartOverClicked() {
        resetControlElements()

        playbackState?.let { localState ->
            localState.entity.run {
                controlTaggingPlan.reportStartOverClick(
                    type,
                    id,
                    localState.bag,
                    player.getTrackInfo(),
                    player.getStartOverPosition(localState.startTime, localState.isCurrentProgram),
                )
            }
        }
    }

    /**
     * Same reporting as start over, but through reportBackToLiveClick.
     */
    override fun onBackToLiveClicked() {
        resetControlElements()

        playbackState?.let { localState ->
            localState.entity.run {
                controlTaggingPlan.reportBackToLiveClick(
                    type,
                    id,
                    localState.bag,
                    player.getTrackInfo(),
                    player.getStartOverPosition(localState.startTime, localState.isCurrentProgram),
                )
            }
        }
    }

    /**
     * Reports the pause with the same entity data and position as the other clicks; nothing is
     * reported without a playbackState.
     */
    override fun onPauseClicked() {
        val localState = playbackState ?: return

        localState.entity.run {
            controlTaggingPlan.reportPauseClick(
                type,
                id,
                localState.bag,
                player.getTrackInfo(),
                player.getStartOverPosition(localState.startTime, localState.isCurrentProgram),
                false,
            )
        }
    }

    /**
     * Reports the play click when a state exists; the seek below runs even without a state,
     * because isTimeshiftAvailable is then false.
     */
    override fun onPlayClicked() {
        val localState = playbackState
        if (localState != null) {
            localState.entity.run {
                controlTaggingPlan.reportPlayClick(
                    type,
                    id,
                    localState.bag,
                    player.getTrackInfo(),
                    player.getStartOverPosition(localState.startTime, localState.isCurrentProgram),
                    false,
                )
            }
        }

        val currentPlayer = player

        // Jump back to the live edge when timeshifting isn't available
        if (currentPlayer != null && !isTimeshiftAvailable() && !currentPlayer.isAtLiveEdge()) {
            currentPlayer.seekTo(currentPlayer.getDefaultPosition())
        }
    }

    /**
     * Key events go to the volume handler, whose result is returned, and the callback shows the
     * controls again.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return volumeControlHandler.handleKeyEvent(event) {
            showControls(true)
        }
    }

    /* Cast Override methods */

    override fun onCastStateChanged(state: Int) {
        // On CONNECTED, the current entity is cast and a one-shot observer returns to the playing
        // view. castRequest is non-null whenever castContent gives LiveData, because observe
        // returns Unit. Otherwise the session is ended. Without a lifecycle owner it returns
        // before either.
        when (state) {
            CastState.CONNECTED -> {
                val lifecycleOwner = (mediaPlayer as MediaPlayerLifecycle).lifecycleOwner ?: return
                val castRequest = playbackState?.entity?.let { entity ->
                    castController?.castContent(entity.type, entity.id)?.let { liveData ->
                        liveData.observe(lifecycleOwner, OneShotObserver(liveData) { showPlayingView() })
                    }
                }
                if (castRequest != null) {
                    return
                }
                castController?.castContext?.sessionManager?.endCurrentSession(false)
            }

            // While connecting, local playback is paused and the timer cancelled. Page 1 then
            // shows the device's friendly name, or a default name when none is known. Window
            // insets are applied to that page's up button on every CONNECTING event.
            CastState.CONNECTING -> {
                player?.let {
                    cancelTimer()
                    it.pause()
                }
                if (currentDisplayedChild() != 1) {
                    // Display message about connecting with content having the cast route name
                    val castRouteName = castController
                        ?.castContext
                        ?.sessionManager
                        ?.currentCastSession
                        ?.castDevice
                        ?.friendlyName
                        ?: context.getString(R.string.playerCast_defaultDeviceName_text)
                    connectingCastTextView.text = context.getString(R.string.playerCast_connectingToDevice_message, castRouteName)

                    if (currentDisplayedChild() != 1) {
                        liveControlView.displayedChild = 1
                    }
                }

                applyWindowInsetsMargins(
                    view,
                    listOf(connectingCastButtonUp),
                    false,
                )
            }

            else -> {
                // Any other cast state returns to the playing view, which does nothing if page 0
                // is already shown.
                showPlayingView()
            }
        }
    }

    /* Life cycle methods */

    override fun onPause() {
        // Unregisters this control as a cast state listener, if a cast context exists, before
        // pausing the side view.
        getCastContextOrNull()?.removeCastStateListener(this)
        (sideView as SideView).onPause()
    }

    override fun onResume() {
        super.onResume()
        (sideView as SideView).onResume()
    }

    /**
     * Resets everything bound from playbackState. For the right and bottom sides, the side view
     * container is emptied if it exists, and otherwise any views still waiting for it are dropped.
     */
    override fun clear() {
        super.clear()
        playbackState = null
        livePlayingControlViewHandler.videoControlViewHandler.clear()
        livePlayingControlViewHandler.progressControlHandler.clear()
        trackControlViewHandler.trackChooserConfig = null
        trackControlViewHandler.audioViewController = null
        trackControlViewHandler.subtitleViewController = null
        sideViewControl?.apply {
            close(false)
            val sideViewPresenter = presenter as DefaultSideViewPresenter
            val rightContainer = sideViewPresenter.getSideViewContainer(Side.RIGHT)
            if (rightContainer != null) {
                rightContainer.removeAllViews()
            } else {
                sideViewPresenter.pendingViews.remove(Side.RIGHT)
            }
            val bottomContainer = sideViewPresenter.getSideViewContainer(Side.BOTTOM)
            if (bottomContainer != null) {
                bottomContainer.removeAllViews()
            } else {
                sideViewPresenter.pendingViews.remove(Side.BOTTOM)
            }
        }
        (sideView as SideView).clear()
    }

    /**
     * Overlays are closed before the base class hides the controls.
     */
    override fun onHide() {
        resetControlElements()
        super.onHide()
    }

    /**
     * The attached player is cast to PluginAwarePlayer, so a player of another type throws here.
     * Its audio and subtitle controllers are given to trackControlViewHandler, and clear sets them
     * back to null.
     */
    override fun onPlayerAttached(attachedPlayer: Player2<*>?) {
        super.onPlayerAttached(attachedPlayer)

        val pluginAwarePlayer = attachedPlayer as PluginAwarePlayer
        consume(pluginAwarePlayer.getPlugin(TouchPlugin::class.java))
        val audioViewController = pluginAwarePlayer.getPlugin(AudioViewController::class.java)
        val subtitleViewController = pluginAwarePlayer.getPlugin(SubtitleViewController::class.java)
        trackControlViewHandler.audioViewController = audioViewController
        trackControlViewHandler.subtitleViewController = subtitleViewController
    }

    /* Helper methods */

    fun currentDisplayedChild(): Int {
        return liveControlView.displayedChild
    }

    /**
     * Reset the track chooser, volume and brightness control displayed elements.
     */
    fun resetControlElements() {
        // Every call site that switches context, such as single tap, start over, back to live and
        // hide, goes through this method.
        controlView?.apply {
            setTrackChooserViewVisibility(false)
            setTrackButtonSelected(false)
        }
        brightnessControlHandler.reset()
        volumeControlHandler.reset()
    }

    /**
     * Pause needs both the playerLivePauseAllowed flag, which falls back to true, and
     * isTimeshiftAvailable.
     */
    fun isPlayPauseAllowed(): Boolean {
        return ((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerLivePauseAllowed", true) &&
            isTimeshiftAvailable()
    }

    fun isTimeshiftAvailable(): Boolean {
        // A null state or a null isLive gives false, while a null isRestricted counts as
        // unrestricted; for example, isLive true with isRestricted null gives true.
        return playbackState?.isLive == true && playbackState?.isRestricted != true
    }

    /**
     * Switches back from the cast connecting view to the playing view and resumes playback.
     */
    fun showPlayingView() {
        // Acts only when the cast page is shown: it requests a new layout of the player view,
        // switches to page 0 and resumes playback with the timer cancelled.
        if (currentDisplayedChild() == 1) {
            if (currentDisplayedChild() != 0) {
                player?.getView()?.requestLayout()
                if (currentDisplayedChild() != 0) {
                    liveControlView.displayedChild = 0
                }
            }
            player?.let {
                cancelTimer()
                it.play()
            }
        }
    }

    /**
     * Called when the side view opens or closes; it closes the track chooser and brightness
     * overlay and cancels the timer before deciding whether to show the controls.
     */
    private val sideViewListener: () -> Unit = {
        controlView?.apply {
            setTrackChooserViewVisibility(false)
            setTrackButtonSelected(false)
        }
        brightnessControlHandler.reset()
        cancelTimer()

        // Show the controls again unless the touch seek bar is displayed
        if (!isTouchSeekBarDisplayed) {
            super.showControls(true)
        }
    }

    /**
     * Index of the playing page in liveControlView.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
