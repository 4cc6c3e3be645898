/*
 * Runs the player's touch controls while playback is being cast to a remote device, and hands
 * playback back to the local player when the cast connection drops. createView inflates the layout
 * and stores playingControlView, which is lateinit, so it must run before onPlayerAttached,
 * bindControls or reset use it. onPlayerAttached prepares drawables and the cast button.
 * bindControls attaches the Google Cast UI bindings and listeners, and records the remote item's
 * id and stream type. On NOT_CONNECTED, onCastStateChanged uses that record to reload the item
 * locally. reset removes the registrations and clears the record.
 */
package com.obnomex.feature.player.mobile.presentation.control.cast

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import attributes.getDrawable
import fr.m6.tornado.atoms.resolveColorAttribute
import attributes.resolveDrawable

import controlcallbacks.ControlCallbacks

import castlistener.SeekBackwardListener
import castlistener.SeekForwardListener
import android.view.MotionEvent

import castui.CastBindingTarget
import castui.LoadingBinding
import castui.ProgressBinding
import castui.StatusBinding
import castui.StoryboardProgressBinding
import app.cast.ui.TitleBinding
import castui.TracksBinding

import fr.m6.m6replay.feature.cast.CastController
import com.obnomex.feature.cast.presentation.uicontroller.TracksLabelFactory
import com.obnomex.feature.cast.presentation.widget.CastButton
import com.obnomex.feature.player.domain.mediaplayer.item.LiveMediaItem
import com.obnomex.feature.player.domain.mediaplayer.item.ReplayMediaItem
import com.obnomex.feature.player.mobile.presentation.control.TouchPlayingControlView
import com.obnomex.feature.player.mobile.presentation.control.TouchStoryboardControlHandler
import com.obnomex.feature.player.presentation.control.ProgressControlHandler
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController

import com.obnomex.feature.player.domain.config.PlayerConfig

import fr.m6.m6replay.media.control.widget.MediaControlWidget as BaseControl

import controlhelper.CallbackHolder
import app.cast.CastStateCallback
import fr.m6.m6replay.media.control.UpButtonBinder

import format.getFormattedString

import graphics.wrapForTint

import javax.inject.Inject

import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import app.playback.MediaPlayerController

import navigation.NavigationContextSupplier

import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager

import storyboard.BaseStoryboardControlHandler
import storyboard.StoryboardControlHandler

import tint.DrawableTint

/**
 * Registers itself as a Cast state listener and a remote progress listener, and is passed as the
 * CastBindingTarget to TracksBinding.
 */
class TouchCastControl @Inject constructor(
    private val config: PlayerConfig,
    private val progressControlHandler: ProgressControlHandler,
    private val storyboardControlHandler: StoryboardControlHandler,
    private val castController: CastController,
    private val tracksLabelFactory: TracksLabelFactory,
    private val tracksManager: PreferredTracksManager,
    private val navigationContextSupplier: NavigationContextSupplier
) : BaseControl(),
    ControlCallbacks,
    CastStateListener,
    RemoteMediaClient.ProgressListener,
    CastBindingTarget {

    private lateinit var castControlView: ViewGroup
    /**
     * Created in bindControls only when the player has an activity, and set back to null by reset
     * after dispose.
     */
    private var mediaController: UIMediaController? = null
    private lateinit var playingControlView: TouchPlayingControlView
    /**
     * The play/pause toggle is bound only when both playDrawable and pauseDrawable resolved to
     * non-null drawables.
     */
    private var playDrawable: Drawable? = null
    private var pauseDrawable: Drawable? = null
    private var castOnDrawable: Drawable? = null
    /**
     * Holds "video" for a buffered remote stream, "live" for a live one, and null otherwise;
     * bindControls sets it and onCastStateChanged reads it on disconnect.
     */
    private var contentType: String? = null
    /**
     * Content id of the remote item, kept so that the same item can be reloaded locally after
     * disconnect; reset clears it.
     */
    private var contentId: String? = null
    private val callbackHolder = CallbackHolder()

    /**
     * The cast to MediaPlayerImpl throws ClassCastException for any other controller
     * implementation, and the same holds for every MediaPlayerImpl cast in this class.
     */
    private fun getCastContext(): CastContext {
        return CastContext.getSharedInstance((mediaPlayerController as MediaPlayerImpl).context)
    }

    override fun onPlayerAttached(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.onPlayerAttached(mediaPlayer, mediaPlayerController)
        // Uses the inner playing view as the displayed content, not the outer inflated container.
        contentView = playingControlView.contentView
        val backNavigationMediaPlayerListener =
            UpButtonBinder(mediaPlayer)
        backNavigationMediaPlayerListener.bind(playingControlView.upButton)

        // One TypedValue is reused as scratch space for every resource lookup below.
        val typedValue = TypedValue()
        val context = context
        // The play icon is wrapped and mutated before tinting so that the secondary colour applies
        // only to this instance. The pause and cast icons are used untinted.
        playDrawable = context.resolveDrawable(hu.welnovik.android.rtlmost.R.drawable.ic_play, typedValue)
            ?.wrapForTint()
            ?.mutate()
            ?.apply {
                DrawableTint.tint(this, context.theme.resolveColorAttribute(hu.welnovik.android.rtlmost.R.attr.tornadoColorSecondary, typedValue))
            }

        pauseDrawable = context.resolveDrawable(hu.welnovik.android.rtlmost.R.drawable.ic_pause, typedValue)
        castOnDrawable = context.resolveDrawable(hu.welnovik.android.rtlmost.R.drawable.ic_chromecaston, typedValue)

        val castButton = CastButton(context)
        castButton.background =
            castButton.context.resolveDrawable(hu.welnovik.android.rtlmost.R.drawable.selectableItemBackgroundBorderless, typedValue)
        playingControlView.setCastButton(castButton)

        callbackHolder.callback = CastStateCallback(this, 1)
    }

    /**
     * Acts only on NOT_CONNECTED. For example, if contentType is "video" and contentId is "abc",
     * it posts ReplayMediaItem(current section, "video", "abc"). If the id is null, the player is
     * cleared. If contentType is null, nothing is loaded or cleared.
     */
    override fun onCastStateChanged(state: Int) {
        if (state == CastState.NOT_CONNECTED) {
            if (contentType == "video") {
                contentId?.let {
                    (mediaPlayer as MediaPlayerImpl).postLoad(
                        ReplayMediaItem(navigationContextSupplier.currentContext().section, "video", it)
                    )
                } ?: run {
                    (mediaPlayer as MediaPlayerImpl).clearPlayer()
                }
            } else if (contentType == "live") {
                contentId?.let {
                    (mediaPlayer as MediaPlayerImpl).postLoad(LiveMediaItem("main", "live", it))
                } ?: run {
                    (mediaPlayer as MediaPlayerImpl).clearPlayer()
                }
            }

            // The client is reached through the session manager because mediaController may be
            // null here. Each step is null-safe, so nothing happens when there is no current
            // session.
            val remoteMediaClient = castController.getSessionManager()?.getCurrentCastSession()?.getRemoteMediaClient()
            remoteMediaClient?.removeProgressListener(this)
        }
    }

    override fun onPause() {
        getCastContext().removeCastStateListener(this)
    }

    override fun onResume() {
        getCastContext().addCastStateListener(this)
    }

    /**
     * Clipping is applied before the base class binds its controls.
     */
    override fun bindControls() {
        playingControlView.applyViewClipping()

        super.bindControls()

        // Runs the handler once with the current state before registering. A state that is already
        // disconnected is therefore handled at once, using whatever contentType and contentId are
        // held at that moment. After reset, both are null.
        onCastStateChanged(getCastContext().castState)
        getCastContext().addCastStateListener(this)

        (mediaPlayerController as MediaPlayerImpl).activity?.let { activity ->
            mediaController = UIMediaController(activity).apply {
                // This whole block is skipped when the controller has no activity: no bindings, no
                // progress listener and no seek buttons are set up.
                bindViewToUIController(playingControlView, TitleBinding(playingControlView))
                bindViewToUIController(playingControlView, LoadingBinding(playingControlView))

                bindViewToUIController(playingControlView, ProgressBinding(playingControlView))
                // The secondary colour is used for the seek bar's first colour and primary-60 for
                // its last.
                val seekBarColor = context.theme.resolveColorAttribute(hu.welnovik.android.rtlmost.R.attr.tornadoColorSecondary, TypedValue())
                playingControlView.setSeekBarColors(
                    seekBarColor,
                    0,
                    context.theme.resolveColorAttribute(hu.welnovik.android.rtlmost.R.attr.tornadoColorPrimary60, TypedValue())
                )
                // The handler is pointed at the playing view before StoryboardProgressBinding
                // receives it.
                progressControlHandler.view = playingControlView
                (storyboardControlHandler as TouchStoryboardControlHandler).loadThumbnail(playingControlView, null)
                bindViewToUIController(
                    playingControlView,
                    StoryboardProgressBinding(
                        progressControlHandler,
                        storyboardControlHandler
                    )
                )
                bindViewToUIController(playingControlView, StatusBinding(playingControlView))
                bindViewToUIController(
                    playingControlView,
                    TracksBinding(
                        playingControlView.trackChooserView,
                        tracksLabelFactory,
                        config,
                        tracksManager,
                        this@TouchCastControl
                    )
                )

                // Play/Pause
                if (playDrawable != null && pauseDrawable != null) {
                    // Arguments are the play, pause and stop icons, the loading indicator and the
                    // hide-while-loading flag. The pause icon also stands in for stop.
                    bindImageViewToPlayPauseToggle(
                        playingControlView.playPauseButton,
                        playDrawable!!,
                        pauseDrawable!!,
                        pauseDrawable!!,
                        playingControlView.progressBar,
                        true
                    )
                }

                remoteMediaClient?.let { client ->
                    client.addProgressListener(this@TouchCastControl, 1000)
                    val mediaStatus = client.mediaStatus
                    // A null status gives a null playerState, which falls to the else branch and
                    // shows the device name. Idle with reason none, canceled or error, or an
                    // unknown state, clears the info area. Idle for any other reason leaves it
                    // untouched.
                    when (mediaStatus?.playerState) {
                        MediaStatus.PLAYER_STATE_IDLE -> {
                            // The non-null assertion holds because only a non-null status can
                            // yield PLAYER_STATE_IDLE.
                            val idleReason = mediaStatus!!.idleReason
                            if (idleReason == MediaStatus.IDLE_REASON_NONE ||
                                idleReason == MediaStatus.IDLE_REASON_CANCELED ||
                                idleReason == MediaStatus.IDLE_REASON_ERROR
                            ) {
                                (mediaPlayerController as MediaPlayerImpl).handler.post(Runnable {
                                    playingControlView.setInfoContent(
                                        null,
                                        null
                                    )
                                })
                            }
                        }

                        MediaStatus.PLAYER_STATE_UNKNOWN -> {
                            (mediaPlayerController as MediaPlayerImpl).handler.post(Runnable {
                                playingControlView.setInfoContent(
                                    null,
                                    null
                                )
                            })
                        }

                        else -> {
                            // fetch the value of the castConnectedDeviceName to display it
                            castController.getCastDeviceName()?.let { deviceName ->
                                playingControlView.setInfoContent(
                                    castOnDrawable,
                                    context.resources.getFormattedString(hu.welnovik.android.rtlmost.R.string.playerCast_castingToDevice_message, deviceName)
                                        .toString()
                                )
                            }
                        }
                    }

                    // Records the remote item for use on disconnect. When mediaInfo is null, the
                    // previously held id and type stay as they were.
                    client.mediaInfo?.let { mediaInfo ->
                        contentId = mediaInfo.contentId
                        contentType = when (mediaInfo.streamType) {
                            MediaInfo.STREAM_TYPE_LIVE -> "live"
                            MediaInfo.STREAM_TYPE_BUFFERED -> "video"
                            else -> null
                        }
                    }

                    // seek drawable
                    if (!client.isLiveStream && !client.isPlayingAd) {
                        playingControlView.setButton0Content(
                            getDrawable(context, hu.welnovik.android.rtlmost.R.drawable.ic_seekback),
                            context.getString(hu.welnovik.android.rtlmost.R.string.player_seekBackward_cd)
                        )
                        playingControlView.setButton0ClickListener(SeekBackwardListener(this))

                        playingControlView.setButton3Content(
                            getDrawable(context, hu.welnovik.android.rtlmost.R.drawable.ic_seekforward),
                            context.getString(hu.welnovik.android.rtlmost.R.string.player_seekForward_cd)
                        )
                        playingControlView.setButton3ClickListener(SeekForwardListener(this))
                    } else {
                        playingControlView.setButton0Content(null, null)
                        playingControlView.setButton3Content(null, null)
                    }
                }
            }
        }

        val trackChooserView = playingControlView.trackChooserView
        // The listener yields whether the event is ACTION_UP. On that event the chooser is hidden
        // at once.
        trackChooserView.setOnDispatchTouchEventListener { ev ->
            (ev.action == MotionEvent.ACTION_UP).also {
                if (it) trackChooserView.visibility = View.GONE
            }
        }

        // Tapping the track button shows the chooser, and the next lift inside it hides the
        // chooser again.
        playingControlView.setTrackButtonClickListener {
            trackChooserView.visibility = View.VISIBLE
        }

        playingControlView.setCastButtonVisibility(true)
    }

    override fun onProgressUpdated(progress: Long, duration: Long) { }

    /**
     * The progress listener is removed through mediaController before dispose, because after
     * dispose and nulling that client can no longer be reached.
     */
    override fun reset() {
        clearControl()

        // With a null mediaController this call does nothing.
        mediaController?.remoteMediaClient?.removeProgressListener(this)
        getCastContext().removeCastStateListener(this)
        castController.release()

        mediaController?.dispose()
        mediaController = null
        playingControlView.resetControls()

        progressControlHandler.reset()
        (storyboardControlHandler as BaseStoryboardControlHandler).release()

        // Clearing the record means a later NOT_CONNECTED event reloads nothing until bindControls
        // records a new item.
        contentType = null
        contentId = null
    }

    override fun isLocked(): Boolean {
        return false
    }

    override fun isTouchable(): Boolean {
        return true
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }

    override fun createView(context: Context): View {
        // Inflated with a null parent, so the root's layout params are not resolved against any
        // container.
        castControlView = LayoutInflater.from(context).inflate(hu.welnovik.android.rtlmost.R.layout.layout_control_player_cast, null) as ViewGroup
        playingControlView = castControlView.findViewById(hu.welnovik.android.rtlmost.R.id.playingView_castControl)
        return castControlView
    }
}
