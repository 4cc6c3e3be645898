/*
 * Shows the player controls while media plays on a cast device, and hands playback back to the
 * local player when the cast session disconnects. createView inflates the layout and sets
 * playingControlView, which initialize and onAttached then use, so createView must run first.
 * initialize resolves the drawables and cast button that onAttached binds. onAttached wires a cast
 * UIMediaController and its bindings to the view, and records the remote item's content id and
 * stream type. onCastStateChanged reads that pair on disconnect to restart the item locally, and
 * reset tears the listeners, controller and views down and clears the pair.
 */
package fr.m6.m6replay.media.control.cast

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import navigation.NavigationContextSupplier
import fr.m6.m6replay.feature.cast.widget.CastButton
import fr.m6.m6replay.component.config.PlayerConfig
import com.obnomex.feature.player.domain.mediaplayer.item.LiveMediaItem
import fr.m6.m6replay.media.item.ReplayMediaItem
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager
import com.obnomex.feature.player.presentation.control.ProgressControlHandler
import storyboard.BaseStoryboardControlHandler
import storyboard.StoryboardControlHandler
import fr.m6.m6replay.media.MediaPlayerImpl
import com.obnomex.tornado.mobile.player.control.TouchPlayingControlView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.sollevia.common.resources.getFormattedText

import castcontrol.SeekBackwardClickListener
import castcontrol.SeekForwardClickListener
import castcontrol.CastTouchListener
import player.TouchControl
import android.view.MotionEvent

import fr.m6.m6replay.media.control.UpButtonBinder

import listener.TouchListenerHolder

import fr.m6.m6replay.media.control.widget.MediaControlWidget as BaseControl

import fr.m6.m6replay.feature.cast.CastController
import com.obnomex.feature.cast.presentation.uicontroller.TracksLabelFactory
import fr.m6.m6replay.media.control.storyboard.TouchStoryboardControlHandler

import hu.welnovik.android.rtlmost.R
import hu.welnovik.android.rtlmost.R as ThemeR

import javax.inject.Inject

import fr.m6.m6replay.drawable.DrawableWrapper

import binding.CastButtonBinding
import binding.CastUiListener
import binding.PlaybackBinding
import binding.SeekBinding
import binding.SeekPreviewBinding
import binding.StreamTypeBinding
import binding.TrackBinding

import tint.TintHelper

import fr.m6.m6replay.media.MediaPlayer
import app.playback.MediaPlayerController

import utils.ResourceUtils

class TouchCastControl @Inject constructor(
    private val config: PlayerConfig,
    private val progressControlHandler: ProgressControlHandler,
    private val storyboardControlHandler: StoryboardControlHandler,
    private val castController: CastController,
    private val tracksLabelFactory: TracksLabelFactory,
    private val tracksManager: PreferredTracksManager,
    private val navigationContextSupplier: NavigationContextSupplier,
) : BaseControl(), TouchControl, CastStateListener, RemoteMediaClient.ProgressListener, CastUiListener {
    /**
     * Looked up from the player's context on every access, so mediaPlayerController must be a
     * MediaPlayerImpl. The cast-state listener is added and removed through it in onAttached,
     * onResume, onPause and reset.
     */
    private val castContext: CastContext
        get() = CastContext.getSharedInstance((mediaPlayerController as MediaPlayerImpl).context)

    private var castControlView: ViewGroup? = null
    /**
     * Built in onAttached only when the player has an activity. reset disposes it and sets it to
     * null, so each attach builds a fresh one.
     */
    private var mediaController: UIMediaController? = null
    /**
     * Set only in createView, and every other method reads it, so createView must run before
     * initialize, onAttached or reset.
     */
    private lateinit var playingControlView: TouchPlayingControlView

    /**
     * Resolved in initialize. The play/pause toggle in onAttached is bound only when both this and
     * pauseDrawable are non-null.
     */
    private var playDrawable: Drawable? = null
    private var pauseDrawable: Drawable? = null

    private var castOnDrawable: Drawable? = null

    /**
     * Holds "video" for a buffered stream, "live" for a live one, else null. It is set together
     * with contentId from the remote media info and read by onCastStateChanged on disconnect.
     */
    private var mediaType: String? = null
    private var contentId: String? = null

    /**
     * Its listener is set at the end of initialize. Until then, the track handlers in onAttached
     * find null and do nothing.
     */
    private val touchListenerHolder = TouchListenerHolder()
    override fun onAttached() {
        playingControlView.setViewsClipped()

        super.onAttached()

        // Applies the current cast state once before listening, so a disconnect that already holds
        // is handled like a change.
        onCastStateChanged(castContext.castState)

        castContext.addCastStateListener(this)

        (mediaPlayerController as MediaPlayerImpl).activity?.let { activity ->
            mediaController = UIMediaController(activity).apply {
                // The bindings, the progress listener and the seek buttons are set up only if the
                // player has an activity. The track handlers after this block are set either way.
                bindViewToUIController(playingControlView, PlaybackBinding(playingControlView))
                bindViewToUIController(playingControlView, StreamTypeBinding(playingControlView))
                bindViewToUIController(playingControlView, SeekBinding(playingControlView))
                playingControlView.setStoryboardPosition(
                    lineColor = ResourceUtils.resolveColor(
                        getContext().theme,
                        ThemeR.attr.tornadoColorSecondary,
                        TypedValue()
                    ),
                    timeTextColor = 0,
                    backgroundColor = ResourceUtils.resolveColor(
                        getContext().theme,
                        ThemeR.attr.tornadoColorPrimary60,
                        TypedValue()
                    )
                )
                // The progress handler drives this view. The seek-preview binding below uses the
                // progress handler to update the position and the storyboard handler to load
                // thumbnails.
                progressControlHandler.progressView = playingControlView
                (storyboardControlHandler as TouchStoryboardControlHandler).loadStoryboardImage(playingControlView, null)
                bindViewToUIController(
                    playingControlView,
                    SeekPreviewBinding(
                        positionUpdater = progressControlHandler,
                        seekPreviewThumbLoader = storyboardControlHandler
                    )
                )
                bindViewToUIController(playingControlView, CastButtonBinding(playingControlView))
                val trackChooserView = playingControlView.trackChooserView
                // TrackBinding reports back to this control as its CastUiListener.
                bindViewToUIController(
                    playingControlView,
                    TrackBinding(
                        trackChooserView = trackChooserView,
                        tracksLabelFactory = tracksLabelFactory,
                        config = config,
                        tracksManager = tracksManager,
                        castUiListener = this@TouchCastControl
                    )
                )

                // The stop image reuses the pause image. The progress bar serves as the loading
                // view, and true hides the button while loading.
                playDrawable?.let { play ->
                    pauseDrawable?.let { pause ->
                        bindImageViewToPlayPauseToggle(
                            playingControlView.playPauseButton,
                            play,
                            pause,
                            pauseDrawable!!,
                            playingControlView.progressBar,
                            true
                        )
                    }
                }

                remoteMediaClient?.let { remoteMediaClient ->
                    remoteMediaClient.addProgressListener(this@TouchCastControl, 1000)
                    val mediaStatus = remoteMediaClient.mediaStatus
                    val playerState = mediaStatus?.playerState

                    // A null status gives a null state, which falls to the last branch. Idle with
                    // reason none, canceled or error hides the control, as does an unknown state.
                    // Idle with any other reason, such as finished, leaves the control as it is.
                    // Any other state shows the casting message.
                    when (playerState) {
                        MediaStatus.PLAYER_STATE_IDLE -> when (mediaStatus?.idleReason) {
                            MediaStatus.IDLE_REASON_NONE, MediaStatus.IDLE_REASON_CANCELED, MediaStatus.IDLE_REASON_ERROR ->
                                (mediaPlayerController as MediaPlayerImpl).handler.post { this@TouchCastControl.hide() }
                            else -> Unit
                        }

                        MediaStatus.PLAYER_STATE_UNKNOWN ->
                            (mediaPlayerController as MediaPlayerImpl).handler.post { this@TouchCastControl.hide() }

                        else -> {
                            // The casting message is shown only when a device name is known.
                            castController.getCastDeviceName()?.let { deviceName ->
                                val message = getContext().resources
                                    .getFormattedText(
                                    R.string.playerCast_castingToDevice_message,
                                    deviceName
                                ).toString()

                                playingControlView.setInfoContent(castOnDrawable, message)
                            }
                        }
                    }

                    remoteMediaClient.mediaInfo?.let { mediaInfo ->
                        contentId = mediaInfo.contentId
                        // Example: a buffered stream with content id c sets mediaType to "video",
                        // so a later disconnect plays ReplayMediaItem(channel, "video", c)
                        // locally. Any other stream type leaves null, and nothing resumes.
                        mediaType = when (mediaInfo.streamType) {
                            MediaInfo.STREAM_TYPE_BUFFERED -> "video"
                            MediaInfo.STREAM_TYPE_LIVE -> "live"
                            else -> null
                        }
                    }

                    // Live streams and ads get no seek buttons, since null clears both icon and
                    // description. Otherwise button 0 seeks back and button 3 seeks forward
                    // through this UIMediaController.
                    if (remoteMediaClient.isLiveStream || remoteMediaClient.isPlayingAd) {
                        playingControlView.setButton0Content(null, null)
                        playingControlView.setButton3Content(null, null)
                    } else {
                        playingControlView.setButton0Content(
                            ResourceUtils.loadDrawable(getContext(), R.attr.ic_seekback),
                            getContext().getString(R.string.player_seekBackward_cd)
                        )
                        playingControlView.setButton0ClickListener(
                            SeekBackwardClickListener(
                                uIMediaController = this
                            )
                        )
                        playingControlView.setButton3Content(
                            ResourceUtils.loadDrawable(getContext(), R.attr.ic_seekforward),
                            getContext().getString(R.string.player_seekForward_cd)
                        )
                        playingControlView.setButton3ClickListener(
                            SeekForwardClickListener(uIMediaController = this)
                        )
                    }
                }
            }
        }

        // The listener yields whether the event is ACTION_UP. On that event the chooser is hidden
        // and the controls, locked visible by the track button, are unlocked.
        playingControlView.trackChooserView.setOnDispatchTouchEventListener { ev ->
            (ev.action == MotionEvent.ACTION_UP).also {
                if (it) {
                    playingControlView.trackChooserView.visibility = View.GONE
                    touchListenerHolder.listener?.setLockVisible(false)
                }
            }
        }
        // Cancels any pending hide and locks the controls visible while the chooser is open. The
        // ACTION_UP handler above releases the lock.
        playingControlView.setTrackButtonClickListener { _ ->
            touchListenerHolder.listener?.let {
                it.cancelHideControl()
                it.setLockVisible(true)
            }
        }
        playingControlView.setCastButtonVisibility(true)
    }

    override fun initialize(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.initialize(mediaPlayer, mediaPlayerController)

        // Needs playingControlView from createView.
        contentView = playingControlView.contentView

        UpButtonBinder(mediaPlayer = mediaPlayer)
            .bind(playingControlView.upButton)

        val cache = TypedValue()
        // The play icon is wrapped and mutated before tinting, so the tint stays on this copy and
        // not on the state shared from resources. The pause and cast icons are used untinted, and
        // one TypedValue serves every lookup.
        val playDr = ResourceUtils.resolveDrawable(getContext(), R.attr.ic_play, cache)
            ?.let { DrawableWrapper.wrap(it).mutate() }
        playDr?.let { playDrawable ->
            TintHelper.setTint(
                playDrawable,
                ResourceUtils.resolveColor(getContext().theme, ThemeR.attr.tornadoColorSecondary, cache)
            )
        }
        playDrawable = playDr
        pauseDrawable = ResourceUtils.resolveDrawable(getContext(), R.attr.ic_pause, cache)
        castOnDrawable = ResourceUtils.resolveDrawable(getContext(), R.attr.ic_chromecaston, cache)

        val castButton = CastButton(getContext())
        castButton.background =
            ResourceUtils.resolveDrawable(castButton.context, R.attr.selectableItemBackgroundBorderless, cache)
        playingControlView.setCastButton(castButton)

        // Gives the track handlers in onAttached a listener to lock and unlock control visibility.
        touchListenerHolder.listener = CastTouchListener(this)
    }

    /**
     * Only a disconnect is acted on. With a stored content id, the matching item is played on the
     * local player, and live items use the fixed channel "main". Without one, local playback
     * stops. A null mediaType, as after reset, plays nothing, and the value of when is discarded.
     */
    override fun onCastStateChanged(castState: Int) {
        if (castState == CastState.NOT_CONNECTED) {
            when (mediaType) {
                "video" -> contentId?.let { contentId ->
                    ReplayMediaItem(
                        navigationContextSupplier.getNavigationContext().channelName,
                        "video",
                        contentId
                    ).also { (mediaPlayer as MediaPlayerImpl).play(it) }
                } ?: run {
                    (mediaPlayer as MediaPlayerImpl).stop()
                    null
                }
                "live" -> contentId?.let { contentId ->
                    LiveMediaItem(
                        "main",
                        "live",
                        contentId
                    ).also { (mediaPlayer as MediaPlayerImpl).play(it) }
                } ?: run {
                    (mediaPlayer as MediaPlayerImpl).stop()
                    null
                }
                else -> null
            }

            // Goes through the current session, so if no session is left the chain yields null and
            // nothing is removed.
            castController.getSessionManager()?.currentCastSession?.remoteMediaClient?.removeProgressListener(this)
        }
    }

    override fun onPause() {
        // While paused, no cast-state changes reach this control. onResume re-adds the listener
        // but does not re-read the current state.
        castContext.removeCastStateListener(this)
    }

    override fun onResume() {
        castContext.addCastStateListener(this)
    }

    /**
     * Hides, drops the progress and cast-state listeners, releases the cast controller, and
     * disposes the UI controller before resetting the views and handlers. Clearing mediaType and
     * contentId keeps a later disconnect from restarting the old item.
     */
    override fun reset() {
        hide()

        mediaController?.let {
            it.remoteMediaClient?.removeProgressListener(this)
        }

        castContext.removeCastStateListener(this)

        castController.release()

        mediaController?.dispose()
        mediaController = null

        playingControlView.resetControls()
        progressControlHandler.detach()
        (storyboardControlHandler as BaseStoryboardControlHandler).release()

        mediaType = null
        contentId = null
    }

    /**
     * The control is always shown and is never hidden on a timer while casting.
     */
    override fun isAutoHideEnabled(): Boolean = false

    override fun isAlwaysVisible(): Boolean = true

    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
    }

    override fun createView(context: Context): View {
        val layoutInflater = LayoutInflater.from(context)
        // Inflates with no parent, so the root's layout params are not applied here. The root must
        // be a ViewGroup and playingView_castControl a TouchPlayingControlView, or the casts
        // throw.
        return layoutInflater.inflate(R.layout.layout_control_player_cast, null).also { view ->
            castControlView = view as ViewGroup
            playingControlView =
                view.findViewById<View>(R.id.playingView_castControl) as TouchPlayingControlView
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
