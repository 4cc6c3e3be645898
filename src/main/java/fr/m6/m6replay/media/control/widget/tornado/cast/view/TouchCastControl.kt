/*
 * Drives the player controls while media plays on a Cast receiver, and hands playback back to the
 * local player when the cast session disconnects. The view is inflated in createView and given
 * drawables and the cast button in onMediaPlayerAttached. setup then binds it to a
 * UIMediaController whose controllers push receiver state into playingControlView. setup also
 * records the content id and stream type of the remote media, which onCastStateChanged reads on
 * disconnect to reload the same content locally. reset undoes setup, and onPause and onResume
 * remove and re-add the cast state listener in between.
 */
package fr.m6.m6replay.media.control.widget.tornado.cast.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import fr.m6.m6replay.widget.interceptor.OnDispatchTouchEventListener
import androidx.core.graphics.drawable.DrawableCompat
import app.config.sources.RemoteConfig
import app.playback.MediaPlayerController
import app.player.listeners.SkipButtonView
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import attribution.util.ThemeUtils
import cast2.CastTracksController
import cast2.PlaybackTimeController
import cast2.PlayerTrackButtonController
import cast2.SeekController
import cast2.SubtitleController
import cast2.TitleController
import com.sollevia.common.resources.getFormattedText
import fr.m6.tornado.player.control.PlayingControlView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import fr.m6.m6replay.feature.cast.CastController
import com.obnomex.feature.cast.presentation.uicontroller.TracksLabelFactory
import fr.m6.m6replay.feature.cast.widget.CastButton
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.MediaPlayer
import fr.m6.m6replay.media.control.progressbar.ProgressControlHandler
import fr.m6.m6replay.media.item.LiveLayoutMediaItem
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem
import mediaclient.getPlaybackFormatter
import navigation.NavigationContextSupplier
import player.ControlsHelper
import player.AbstractTouchControl
import progress.UIMediaControllerPlaybackFormatter
import tasks.CastRunnable
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import autohide.AutoHider as ControlAutoHider
import ui.media.control.PlayerAdapter
import ui.media.control.CastControl

class TouchCastControl @Inject constructor(
    private val config: RemoteConfig,
    private val castController: CastController,
    private val tracksLabelFactory: TracksLabelFactory,
    private val tracksManager: PreferredTracksManager,
    private val navigationContextSupplier: NavigationContextSupplier,
) : AbstractTouchControl(), CastControl, PlayerAdapter, CastStateListener, RemoteMediaClient.ProgressListener,
    CastTracksController.TracksChangedListener {

    /**
     * Both lateinit views are set only in createView, so every other method needs createView to
     * have run first.
     */
    private lateinit var castControlView: ViewGroup
    private lateinit var playingControlView: PlayingControlView

    /**
     * Created in setup and disposed in reset; it is null outside that span, which is why every use
     * goes through a safe call.
     */
    private var mediaController: UIMediaController? = null
    private var playDrawable: Drawable? = null
    private var pauseDrawable: Drawable? = null
    private var castIcon: Drawable? = null
    /**
     * Captured in setup from the remote media info and cleared in reset; onCastStateChanged uses
     * it to reload the same content locally.
     */
    private var contentId: String? = null

    /**
     * Holds a MediaInfo stream type; it stays STREAM_TYPE_NONE until setup reads the remote media,
     * and in that state a disconnect reloads nothing.
     */
    private var streamType: Int by StreamTypeDelegate(MediaInfo.STREAM_TYPE_NONE)

    private val autoHider = ControlAutoHider()
    private val controlsHelper = ControlsHelper()

    @SuppressLint("InflateParams")
    override fun createView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        castControlView = inflater.inflate(LayoutResources.layout_control_player_cast, null) as ViewGroup
        playingControlView = castControlView.findViewById(ViewIds.playingView_castControl)
        return castControlView
    }

    /**
     * Requires mediaPlayerController to be a MediaFragment; the shared CastContext is looked up
     * from its activity on every call.
     */
    private fun getCastContext(): CastContext {
        return CastContext.getSharedInstance((mediaPlayerController as MediaFragment).activity)
    }

    /**
     * Undoes setup: the progress listener is removed while mediaController is still set, since
     * once it is nulled its remote client can no longer be reached. contentId and streamType are
     * cleared so a later disconnect does not reload stale content.
     */
    override fun reset() {
        detachControls()
        mediaController?.remoteMediaClient?.removeProgressListener(this)
        getCastContext().removeCastStateListener(this)
        castController.removeSessionObservers()
        mediaController?.dispose()
        mediaController = null
        playingControlView.clear()
        contentId = null
        streamType = MediaInfo.STREAM_TYPE_NONE
    }

    /**
     * Called by CastTracksController when tracks change: the chooser is opened and a hide is
     * scheduled 5000 ms later.
     */
    override fun onTracksChanged() {
        autoHider.open(playingControlView.trackChooserView)
        autoHider.schedule(playingControlView.trackChooserView, 5000)
    }

    override fun onMediaPlayerAttached(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.onMediaPlayerAttached(mediaPlayer, mediaPlayerController)

        contentView = playingControlView.contentView
        playingControlView.seekAllowed = true
        controlsHelper.attach(context, view, mediaPlayer)
        controlsHelper.setUpButton(playingControlView.upButton)
        ProgressControlHandler(context, config, playingControlView, ProgressControlHandler.ControlType.CAST)

        val typedValue = TypedValue()
        // The play icon is wrapped and mutated before tinting with the theme's secondary color so
        // the tint stays on this copy and does not reach other users of the same drawable state;
        // the pause icon keeps its original color.
        playDrawable = ThemeUtils.resolveThemeDrawable(context, AttrIds.ic_play, typedValue)
            ?.let { DrawableCompat.wrap(it).mutate() }
            ?.apply {
                DrawableCompat.setTint(this, ThemeUtils.resolveColorSecondary(context.theme, typedValue))
            }
        pauseDrawable = ThemeUtils.resolveThemeDrawable(context, AttrIds.ic_pause, typedValue)
        castIcon = ThemeUtils.resolveThemeDrawable(context, AttrIds.ic_chromecaston, typedValue)

        with(playingControlView) {
            setCastButton(CastButton(context).apply {
                background = ThemeUtils.resolveThemeDrawable(context, AttrIds.selectableItemBackgroundBorderless, typedValue)
            })
        }

        // Keeps the track button's selected state in step with the chooser: selected when the auto
        // hider shows it, cleared when it hides it.
        autoHider.callback = object : ControlAutoHider.Callback {
            override fun onShow(view: View) {
                if (view === playingControlView.trackChooserView) {
                    playingControlView.setTrackButtonSelected(true)
                }
            }

            override fun onHide(view: View) {
                if (view == playingControlView.trackChooserView) {
                    playingControlView.setTrackButtonSelected(false)
                }
            }
        }
    }

    override fun setup() {
        super.setup()

        val activity = (mediaPlayerController as MediaFragment).activity

        // The current cast state is applied once before the listener is added, so a session that
        // is already disconnected is handled now; while streamType is still STREAM_TYPE_NONE, as
        // after reset, that call loads nothing and only removes the progress listener.
        onCastStateChanged(getCastContext().castState)
        getCastContext().addCastStateListener(this)
        mediaController = UIMediaController(activity)
        // Title and subtitle always go to the current view, the rest is forwarded to the view captured here
        val skipButtonView = object : SkipButtonView by playingControlView {
            override fun setTitleText(text: String?) {
                playingControlView.setTitleText(text)
            }

            override fun setSubtitleText(text: String?) {
                playingControlView.setSubtitleText(text)
            }
        }
        // Each bound controller is notified by the UIMediaController of receiver status changes
        // and updates its part of playingControlView.
        mediaController?.let { controller ->
            controller.bindViewToUIController(playingControlView, TitleController(skipButtonView))
            controller.bindViewToUIController(playingControlView, SubtitleController(skipButtonView))
            controller.bindViewToUIController(playingControlView, PlaybackTimeController(playingControlView))
            controller.bindViewToUIController(playingControlView, SeekController(playingControlView))
            controller.bindViewToUIController(playingControlView, PlayerTrackButtonController(playingControlView))
            controller.bindViewToUIController(
                playingControlView, CastTracksController(
                    playingControlView.trackChooserView,
                    tracksLabelFactory,
                    config,
                    tracksManager,
                    this
                )
            )
            // The play/pause toggle is bound only when both icons resolved from the theme. The
            // pause icon doubles as the stop icon, and the final true hides the button while the
            // progress bar shows loading.
            if (playDrawable != null && pauseDrawable != null) {
                controller.bindImageViewToPlayPauseToggle(
                    playingControlView.playPauseButton,
                    playDrawable!!,
                    pauseDrawable!!,
                    pauseDrawable!!,
                    playingControlView.progressBar,
                    true
                )
            }

            controller.remoteMediaClient?.let {
                // Progress callbacks are requested every 1000 ms (1 * SECOND_IN_MILLIS).
                it.addProgressListener(this, 1 * DateUtils.SECOND_IN_MILLIS)
                // Dispatch on receiver state: idle with reason NONE, CANCELED or ERROR, and
                // UNKNOWN, each post a CastRunnable to the fragment's handler. Idle with any other
                // reason, such as FINISHED, does nothing. Any other state, or no status at all,
                // shows the casting-to-device message with the cast icon, but only when a device
                // name is available.
                when (it.mediaStatus?.playerState) {
                    MediaStatus.PLAYER_STATE_IDLE -> {
                        when (it.mediaStatus?.idleReason) {
                            MediaStatus.IDLE_REASON_NONE,
                            MediaStatus.IDLE_REASON_CANCELED,
                            MediaStatus.IDLE_REASON_ERROR,
                            -> {
                                (mediaPlayerController as MediaFragment).handler.post(CastRunnable(this, 1))
                            }
                            else -> {
                                // Nothing
                            }
                        }
                    }
                    MediaStatus.PLAYER_STATE_UNKNOWN -> {
                        (mediaPlayerController as MediaFragment).handler.post(CastRunnable(this, 1))
                    }

                    else -> {
                        castController.getCastDeviceName()?.let { name ->
                            val text: CharSequence = context.resources.getFormattedText(StringResources.playerCast_castingToDevice_message, name)
                            playingControlView.setInfo(text.toString(), castIcon)
                        }
                    }
                }

                // Remembered so onCastStateChanged can reload this content locally if the session
                // disconnects; without media info the previous values are kept.
                it.mediaInfo?.let { mediaInfo ->
                    contentId = mediaInfo.contentId
                    streamType = mediaInfo.streamType
                }

                // Seek buttons are set only for on-demand, non-ad playback; for live streams and
                // ads both buttons are cleared.
                if (!it.isLiveStream && !it.isPlayingAd) {
                    ThemeUtils.getThemeDrawable(context, AttrIds.ic_seekback).let {
                        with(playingControlView) {
                            setButton0Drawable(it, context.getString(StringResources.player_seekBackward_cd))
                            setButton0ClickListener {
                                // The formatter is fetched at click time so the jump uses the
                                // current position rather than one captured during setup.
                                val playbackFormatter: UIMediaControllerPlaybackFormatter? = controller.remoteMediaClient?.getPlaybackFormatter()
                                if (playbackFormatter != null) {
                                    // Steps back 15 s but not below minValue: at currentValue
                                    // 10000 and minValue 0, max(-5000, 0) seeks to 0.
                                    val position = max(playbackFormatter.currentValue - 15_000L, playbackFormatter.minValue)
                                    controller.remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(position).build())
                                }
                            }
                        }
                    }

                    ThemeUtils.getThemeDrawable(context, AttrIds.ic_seekforward).let {
                        with(playingControlView) {
                            setButton3Drawable(it, context.getString(StringResources.player_seekForward_cd))
                            setButton3ClickListener {
                                val playbackFormatter: UIMediaControllerPlaybackFormatter? = controller.remoteMediaClient?.getPlaybackFormatter()
                                if (playbackFormatter != null) {
                                    // Steps forward 15 s, capped at the span maxValue - minValue:
                                    // with minValue 0, maxValue 60000 and currentValue 50000,
                                    // min(65000, 60000) seeks to 60000.
                                    val position = min(playbackFormatter.currentValue + 15_000L, playbackFormatter.maxValue - playbackFormatter.minValue)
                                    controller.remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(position).build())
                                }
                            }
                        }
                    }
                } else {
                    with(playingControlView) {
                        setButton0Drawable(null, null)
                        setButton3Drawable(null, null)
                    }
                }
            }
        }

        with(playingControlView.trackChooserView) {
            // The listener's result is true only for ACTION_UP, which also hides the chooser;
            // every other touch gives false.
            onDispatchTouchEventListener = OnDispatchTouchEventListener { ev ->
                (ev.action == MotionEvent.ACTION_UP).also {
                    if (it) {
                        autoHider.hide(this)
                    }
                }
            }
        }

        // Toggles the chooser: hidden if visible, otherwise opened, with the auto hider's callback
        // updating the button's selected state.
        playingControlView.setTrackButtonClickListener {
            val chooser = playingControlView.trackChooserView
            if (chooser.visibility == View.VISIBLE) {
                autoHider.hide(chooser)
            } else {
                autoHider.open(chooser)
            }
        }

        playingControlView.setCastButtonVisibility(true)
    }

    /**
     * On disconnect, playback moves back to the local player using the contentId and streamType
     * captured in setup.
     */
    override fun onCastStateChanged(state: Int) {
        if (state == CastState.NOT_CONNECTED) {
            // LIVE reloads as a live item and BUFFERED as a replay item in the current navigation
            // section; a null contentId releases the player instead, and any other stream type,
            // including NONE after reset, loads nothing.
            when (streamType) {
                MediaInfo.STREAM_TYPE_LIVE -> {
                    contentId?.let { mediaPlayer.load(LiveLayoutMediaItem("main", "live", it)) }
                        ?: mediaPlayer.release()
                }

                MediaInfo.STREAM_TYPE_BUFFERED -> {
                    contentId?.let {
                        mediaPlayer.load(
                            ReplayLayoutMediaItem(
                                navigationContextSupplier.navigationContext.section,
                                "video",
                                it
                            )
                        )
                    } ?: mediaPlayer.release()
                }
            }
            // The progress listener is removed from the current session's client whether or not
            // anything was reloaded.
            castController.currentSession?.remoteMediaClient?.removeProgressListener(this)
        }
    }

    override fun hasBrightnessControl() = false

    override fun hasVolumeControl() = true

    /**
     * Paired with onResume so the cast state listener is inactive while paused; reset removes it
     * as well.
     */
    override fun onPause() {
        getCastContext().removeCastStateListener(this)
    }

    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
    }

    override fun onResume() {
        getCastContext().addCastStateListener(this)
    }
}
