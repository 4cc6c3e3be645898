/*
 * Drives the player's controls while media plays on a Cast device, mirroring the remote session
 * instead of a local player. createView inflates a ViewAnimator whose child 0 is the casting
 * screen and child 1 the restart screen. setup binds Cast UI controllers to those views and the
 * info side view, then feeds remote status and metadata into onStatusUpdated and
 * onMetadataupdated, which switch screens or stop the player. The content id, stream type, service
 * and last position cached from the remote session let onCastStateChanged resume playback locally
 * when the connection drops. init must run before createView and setup, and reset undoes what
 * setup registered.
 */
package fr.m6.m6replay.media.control.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.core.content.ContextCompat

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.analytics.TaggingPlanSet
import fr.m6.m6replay.feature.cast.CastController
import fr.m6.m6replay.feature.cast.adapter.MediaQueueListAdapter
import fr.m6.m6replay.feature.cast.uicontroller.BaseUIController
import fr.m6.m6replay.feature.cast.uicontroller.DescriptionUIController
import fr.m6.m6replay.feature.cast.uicontroller.DurationUIController
import fr.m6.m6replay.feature.cast.uicontroller.ImageUIController
import fr.m6.m6replay.feature.cast.uicontroller.ProgressBarUIController
import fr.m6.m6replay.feature.cast.uicontroller.SectionEndTimeUIController
import fr.m6.m6replay.feature.cast.uicontroller.SectionStartTimeUIController
import fr.m6.m6replay.feature.cast.uicontroller.SeekBarUIController
import fr.m6.m6replay.feature.cast.uicontroller.ServiceUIController
import fr.m6.m6replay.feature.cast.uicontroller.ShareButtonUIController
import fr.m6.m6replay.feature.cast.uicontroller.StreamPositionUIController
import fr.m6.m6replay.feature.cast.uicontroller.SubTitleUIController
import fr.m6.m6replay.feature.cast.uicontroller.TitleUIController
import fr.m6.m6replay.feature.cast.widget.CastButton
import fr.m6.m6replay.feature.cast.widget.ObservableImageButton
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase
import fr.m6.m6replay.helper.sideview.SideViewHelper
import fr.m6.m6replay.helper.sideview.SideViewHelperImpl
import fr.m6.m6replay.media.MediaPlayer
import app.playback.MediaPlayerController
import fr.m6.m6replay.media.MediaPlayerImpl
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter
import fr.m6.m6replay.media.control.ControlViews
import fr.m6.m6replay.media.createLiveMediaItem
import fr.m6.m6replay.media.createReplayMediaItem
import fr.m6.m6replay.media.getDisplaySize
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.widget.AbstractTouchControl
import fr.m6.m6replay.widget.BasePlayerInfoView
import fr.m6.m6replay.widget.ClipSeekBar
import fr.m6.m6replay.widget.ProgressBubble

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.properties.Delegates

/**
 * Control view designed for cast only
 */
class TouchCastControl : AbstractTouchControl(), CastControl, CastStateListener, RemoteMediaClient.ProgressListener, SideViewPresenter.SideViewListener, SideViewHelper.DefaultSideViewProvider, ControlViews {

    private lateinit var titleGroup: ViewGroup
    private lateinit var infoButton: ImageButton
    private lateinit var seekLayout: ViewGroup
    private lateinit var seekBar: ClipSeekBar
    private lateinit var progressBubble: ProgressBubble
    private lateinit var buttonsGroup: ViewGroup
    private lateinit var playPauseButton: ObservableImageButton
    private lateinit var playPauseLoading: ProgressBar
    private lateinit var viewAnimator: ViewAnimator
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var progressText: TextView
    private lateinit var playingFullscreenButton: ImageButton
    private lateinit var restartFullscreenButton: ImageButton
    private lateinit var serviceLogo: ImageView
    private lateinit var castingMessage: TextView
    private lateinit var shareButton: ImageButton

    private lateinit var restartButton: ImageButton
    private lateinit var infoView: BasePlayerInfoView<ListAdapter>
    private lateinit var sideViewHelper: SideViewHelper

    /**
     * Every controller wrapped with tracked() lands here, so side view animations can toggle them
     * all at once; reset() clears the list.
     */
    private val uiControllers = mutableListOf<BaseUIController<*>>()
    /**
     * One formatter is shared by the start and end time controllers of the info view.
     */
    private val hoursAndMinutesFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private var castController: CastController? = null
    private var uiMediaController: UIMediaController? = null

    /**
     * contentId, streamType, service and lastPosition are copied from the remote session and read
     * when the cast connection is lost; reset() puts them back to their initial values.
     */
    private var contentId: String? = null

    private var streamType: Int by Delegates.observable(MediaInfo.STREAM_TYPE_NONE) { _, _, _ ->
    }

    private var service: Service? = null

    private var lastPosition: Long = 0

    override var autoPlayOnCastConnectionLost: Boolean by Delegates.observable(false) { _, _, _ ->
    }

    override val defaultSideView: View
        get() = infoView

    /**
     * Yields a Media only for buffered streams with a known content id, so a live stream or a
     * missing id gives null. For example, a cached id with STREAM_TYPE_LIVE returns null. The
     * Media carries just the id and the display service.
     */
    val currentMedia: Media?
        get() = contentId?.let {
            if (streamType == MediaInfo.STREAM_TYPE_BUFFERED) it else null
        }?.let {
            Media().apply {
                mId = it
                mDisplayService = service
            }
        }

    /**
     * Builds the side view helper here because createView and setup both rely on sideViewHelper
     * being set. The side view is the configured right-side width wide and wraps its content in
     * height.
     */
    override fun init(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.init(mediaPlayer, mediaPlayerController)

        val res = context.resources

        val rightSideViewWidth = res.getDimensionPixelSize(R.dimen.player_right_side_view_width)
        sideViewHelper = SideViewHelperImpl(mediaPlayer, mediaPlayerController, rightSideViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT, this, null)
    }

    override fun onFullScreenButtonClicked() {
        super.onFullScreenButtonClicked()

        TaggingPlanSet.reportPlayerFullscreenCastClick(mMediaPlayer.isFullScreen)
    }

    /**
     * Unlike the info button click, this path also reports a user action before toggling.
     */
    private fun toggleSideView() {
        reportUserAction()
        sideViewHelper.toggleOrSwitchSideView(infoView, isFullScreen)
    }

    /**
     * Inflates against the player's control view group, if present, so layout params resolve
     * against it, but with attachToRoot false so the caller decides when to attach. The content
     * and restart groups each register their own fullscreen and up buttons.
     */
    override fun createView(context: Context): View {
        val layoutInflater = LayoutInflater.from(context)

        val mediaPlayerViews = mMediaPlayerController.mediaPlayerViews
        val controlViewGroup = (mediaPlayerViews as MediaPlayerImpl.ViewHolder?)?.controlViewGroup
        val view = layoutInflater.inflate(R.layout.player_cast_control, controlViewGroup, false)
        viewAnimator = view.findViewById<View>(R.id.flipper) as ViewAnimator

        mEmbeddedIconResId = R.drawable.ico_embed_selector
        mFullScreenIconResId = R.drawable.ico_fullscreen_selector

        // The info side view is built in code and starts with its time, episode, live progress,
        // description and list title parts hidden.
        infoView = BasePlayerInfoView(context)
        infoView.startView.visibility = View.GONE
        infoView.endView.visibility = View.GONE
        infoView.episodeView.visibility = View.GONE
        infoView.liveProgressBar.visibility = View.GONE
        infoView.descriptionView.visibility = View.GONE
        infoView.listTitleView.visibility = View.GONE

        infoView.setListener(object : BasePlayerInfoView.Listener {
            override fun onCloseViewClick() {
                toggleSideView()
            }

            override fun onListItemClick(position: Int) {

            }
        })

        viewAnimator.apply {
            mContentView = findViewById<ViewGroup>(R.id.content)?.apply {
                progressBubble = findViewById(R.id.progress_bubble)
                seekLayout = findViewById(R.id.seek_layout)
                seekBar = findViewById(R.id.seekbar)
                seekBar.progressBubble = progressBubble
                buttonsGroup = findViewById(R.id.buttons)
                playPauseButton = findViewById(R.id.play_pause)
                // Reports the action from the remote state before the toggle takes effect: playing
                // reports a pause click, paused reports a play click, and any other state, such as
                // buffering, reports nothing.
                playPauseButton.setPerformClickListener(object : ObservableImageButton.OnPerformClickListener {
                    override fun onPerformClick(view: View) {
                        castController?.castSession?.remoteMediaClient?.let {
                            when {
                                it.isPlaying -> TaggingPlanSet.reportPlayerPauseClick()
                                it.isPaused -> TaggingPlanSet.reportPlayerPlayClick()
                            }
                        }
                    }
                })
                playPauseLoading = findViewById(R.id.play_pause_loading)
                val chromecastButton = findViewById<CastButton>(R.id.chromecast)
                val subtitleButton = findViewById<ImageButton>(R.id.subtitles)
                shareButton = findViewById(R.id.share)
                titleGroup = findViewById(R.id.title_group)
                title = findViewById(R.id.title)
                subtitle = findViewById(R.id.subtitle)
                serviceLogo = findViewById(R.id.service_logo)
                // imageAlpha runs from 0 to 255, so the logo is drawn partly translucent.
                serviceLogo.imageAlpha = 205
                progressText = findViewById(R.id.progress_text)
                playingFullscreenButton = findViewById(R.id.fullscreen)
                addFullScreenButton(playingFullscreenButton)

                castingMessage = findViewById(R.id.message)
                infoButton = findViewById(R.id.info)
                // Toggling the side view cancels the pending auto-hide so controls stay up while
                // the side view is open.
                infoButton.setOnClickListener {
                    sideViewHelper.toggleOrSwitchSideView(infoView, isFullScreen)
                    cancelScheduleHideControl()
                }

                addUpButton(findViewById(R.id.up_button))
            }

            findViewById<ViewGroup>(R.id.restart)?.apply {
                restartButton = findViewById(R.id.restart_button)
                restartButton.setOnClickListener {
                }
                restartFullscreenButton = findViewById(R.id.fullscreen)
                addFullScreenButton(restartFullscreenButton)
                addUpButton(findViewById(R.id.up_button))
            }
        }

        return view
    }

    /**
     * Forwarded so the side view helper can re-lay out the side view on rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        sideViewHelper.onConfigurationChanged(newConfig)
    }

    override fun onFullScreenModeChanged(isFullScreen: Boolean) {
        super.onFullScreenModeChanged(isFullScreen)

        sideViewHelper.onFullScreenModeChanged(isFullScreen)
    }

    /**
     * Both isReplay and isLive return false when there is no media session, so neither condition
     * holds before a session starts.
     */
    private fun isReplay(remoteMediaClient: RemoteMediaClient): Boolean =
            remoteMediaClient.hasMediaSession() && !remoteMediaClient.isLiveStream

    private fun isLive(remoteMediaClient: RemoteMediaClient): Boolean =
            remoteMediaClient.hasMediaSession() && remoteMediaClient.isLiveStream

    /**
     * Without an activity no UI media controller can be created, so the player is stopped and
     * nothing is bound or registered.
     */
    override fun setup() {
        super.setup()

        val activity = mMediaPlayerController.activity
        if (activity == null) {
            finish()
            return
        }

        // Bind UI
        onCastStateChanged(castContext.castState)
        // The current state is applied before the listener is added. After construction or reset
        // the stream type is STREAM_TYPE_NONE, so that first call cannot start local playback.
        castContext.addCastStateListener(this)
        castController = mMediaPlayerController.scope.getInstance(CastController::class.java)
        uiMediaController = CastUIMediaController(this, activity, activity).apply {
            // The seek bar controller receives isReplay as its condition, evaluated against the
            // remote client.
            bindViewToUIController(seekBar, SeekBarUIController(seekBar) { isReplay(it) }.tracked())

            val resPlay = ContextCompat.getDrawable(context, R.drawable.ico_play_selector)!!
            val resPause = ContextCompat.getDrawable(context, R.drawable.ico_pause_selector)!!
            // The play/pause toggle is bound without tracked(), so side view animations do not
            // disable it.
            bindImageViewToPlayPauseToggle(playPauseButton, resPlay, resPause, null, playPauseLoading, true)

            mMediaPlayerController.splash?.let {
                val size = getDisplaySize(context)
                // The image hint uses the longer display side as width and the shorter as height,
                // so one hint fits either orientation; a 1080x1920 display gives 1920 by 1080.
                val max = Math.max(size.x, size.y)
                val min = Math.min(size.x, size.y)
                val spec = ImageHints(4, max, min)
                bindViewToUIController(it, ImageUIController(it, spec).tracked())
            }

            bindViewToUIController(title, TitleUIController(title).tracked())
            bindViewToUIController(subtitle, SubTitleUIController(subtitle).tracked())
            bindViewToUIController(serviceLogo, ServiceUIController(serviceLogo).tracked())
            bindViewToUIController(progressText, StreamPositionUIController(progressText).tracked())

            shareButton.let {
                bindViewToUIController(shareButton,
                        ShareButtonUIController(shareButton,
                                mMediaPlayerController.scope.getInstance(GetMediaFromIdUseCase::class.java)).tracked())
            }

            // Handles a client that already exists now, and the post listener covers clients that
            // become available later; both paths go through onRemoteMediaClientAvailable.
            remoteMediaClient?.let {
                onRemoteMediaClientAvailable(it)
            }
            setPostRemoteMediaClientListener { onRemoteMediaClientAvailable(it) }

            // Info view
            bindViewToUIController(infoView.titleView, TitleUIController(infoView.titleView, false).tracked())
            bindViewToUIController(infoView.subTitleView, SubTitleUIController(infoView.subTitleView).tracked())
            bindViewToUIController(infoView.durationView, DurationUIController(infoView.durationView).tracked())
            bindViewToUIController(infoView.descriptionView, DescriptionUIController(infoView.descriptionView).tracked())
            bindViewToUIController(infoView.startView, SectionStartTimeUIController(infoView.startView, hoursAndMinutesFormat).tracked())
            bindViewToUIController(infoView.endView, SectionEndTimeUIController(infoView.endView, hoursAndMinutesFormat).tracked())
            bindViewToUIController(infoView.liveProgressBar, ProgressBarUIController(infoView.liveProgressBar) { isLive(it) }.tracked())
        }

        // Registers this control as the presenter's control views and side view listener; reset()
        // removes both.
        val sideViewPresenter = mMediaPlayer.sideViewPresenter
        sideViewPresenter?.apply {
            setControlViews(this@TouchCastControl)
            addSideViewListener(this@TouchCastControl)
        }
    }

    //region Cast live control
    val castContext: CastContext
        get() = CastContext.getSharedInstance(mMediaPlayerController.context)

    /**
     * Subscribes to progress every 1000 ms so lastPosition stays within about a second of the
     * remote position, then refreshes status, metadata and the queue list at once rather than
     * waiting for the first remote callback.
     */
    fun onRemoteMediaClientAvailable(remoteMediaClient: RemoteMediaClient) {
        remoteMediaClient.addProgressListener(this, 1000)

        // Force refresh
        onStatusUpdated(remoteMediaClient)
        onMetadataupdated(remoteMediaClient)
        infoView.setAdapter(MediaQueueListAdapter(remoteMediaClient.mediaQueue, context))
    }

    /**
     * With a null media status the state is null, which matches neither the idle nor the unknown
     * constant and so falls to the casting screen branch.
     */
    fun onStatusUpdated(remoteMediaClient: RemoteMediaClient) {
        val mediaStatus = remoteMediaClient.mediaStatus
        val state = mediaStatus?.let {
            it.zzhq
        }

        when (state) {
            MediaStatus.PLAYER_STATE_IDLE -> {
                val idleReason = mediaStatus?.zzhr
                when (idleReason) {
                    // An idle reason that is null or unlisted matches no branch and leaves the
                    // screen unchanged.
                    MediaStatus.IDLE_REASON_NONE, MediaStatus.IDLE_REASON_CANCELED, MediaStatus.IDLE_REASON_ERROR -> finish()

                    MediaStatus.IDLE_REASON_FINISHED -> {
                        // Show the restart screen
                        if (viewAnimator.displayedChild != 1) {
                            // Guarded so repeated status updates do not reassign the child already
                            // shown.
                            viewAnimator.displayedChild = 1
                        }
                    }

                    MediaStatus.IDLE_REASON_INTERRUPTED -> {
                        // Nothing to do
                    }
                }
            }
            // Any other player state, such as playing, paused or buffering, shows the casting
            // screen, with the device name when the cast controller has one.
            MediaStatus.PLAYER_STATE_UNKNOWN -> finish()
            else -> {
                // Show the casting screen
                castController?.deviceName?.let { deviceName ->
                    castingMessage.text = context.resources.getFormattedText(R.string.playerCast_castingToDevice_message, deviceName)
                    castingMessage.visibility = View.VISIBLE
                }

                if (viewAnimator.displayedChild != 0) {
                    viewAnimator.displayedChild = 0
                }
            }
        }
    }

    /**
     * Only the position is kept; it is the resume point when playback returns to the device.
     */
    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        this.lastPosition = progressMs
    }

    /**
     * Without media info nothing is cached or themed. Otherwise the cached values feed
     * currentMedia and onCastStateChanged, and the service theme colours the loader and seek bar.
     */
    fun onMetadataupdated(remoteMediaClient: RemoteMediaClient) {
        remoteMediaClient.mediaInfo?.let { mediaInfo ->
            contentId = mediaInfo.zzk
            streamType = mediaInfo.streamType
            service = mediaInfo.service

            val service = mediaInfo.service
            val color = Service.getTheme(service).mH3Color
            // mutate() gives this view its own drawable state, so the colour filter does not
            // spread to other users of the same drawable.
            playPauseLoading.indeterminateDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            seekBar.setThemeColor(color)
            seekBar.setDuration(remoteMediaClient.streamDuration)
        }
    }

    /**
     * Acts only when auto-play is enabled and the device disconnects. A live stream restarts the
     * service's live item, or stops if no service is cached. A buffered stream resumes the replay
     * at lastPosition, or stops if currentMedia is null. Other stream types do nothing.
     */
    override fun onCastStateChanged(newState: Int) {
        if (autoPlayOnCastConnectionLost && newState == CastState.NOT_CONNECTED) {
            when (streamType) {
                MediaInfo.STREAM_TYPE_LIVE -> service?.let { mMediaPlayer.play(it.createLiveMediaItem()) }
                        ?: finish()
                MediaInfo.STREAM_TYPE_BUFFERED -> currentMedia?.let { mMediaPlayer.play(it.createReplayMediaItem(true, lastPosition, null)) }
                        ?: finish()
            }
        }
    }

    /**
     * stop() runs later on the controller's handler rather than inside the status or cast-state
     * callback that asked for it.
     */
    fun finish() {
        mMediaPlayerController.handler.post { mMediaPlayer.stop() }
    }

    //endregion

    override fun reset() {
        // Unregisters in step with setup. The progress listener is removed only from the client of
        // the current cast session.
        castContext.removeCastStateListener(this)

        castContext.sessionManager.getCurrentCastSession()?.remoteMediaClient?.let {
            it.removeProgressListener(this)
        }

        castController?.cancelPendingActions()
        castController = null
        uiMediaController?.dispose()
        uiMediaController = null
        uiControllers.clear()

        contentId = null
        streamType = MediaInfo.STREAM_TYPE_NONE
        service = null
        lastPosition = 0

        val sideViewPresenter = mMediaPlayer.sideViewPresenter
        sideViewPresenter?.apply {
            setControlViews(null)
            removeSideViewListener(this@TouchCastControl)
        }

        infoView.reset()

        cancelScheduleHideControl()
    }

    //region SideViewPresenter.SideViewListener implementation
    override fun onSideViewAnimationStart() {
        // UI controllers stay disabled for the length of a side view animation and are re-enabled
        // when it ends or when visibility changes.
        setUiControllersEnabled(false)
    }

    override fun onSideViewAnimationEnd() {
        setUiControllersEnabled(true)
    }

    override fun onSideViewVisibilityChanged(side: SideViewPresenter.Side, shown: Boolean) {
        setUiControllersEnabled(true)
    }
    //endregion

    private fun <T : Any> T.tracked(): T = also { (it as? BaseUIController<*>)?.let { c -> uiControllers.add(c) } }

    fun setUiControllersEnabled(enabled: Boolean) {
        for (uiController in uiControllers) {
            uiController.setEnabled(enabled)
        }
    }

    /**
     * Controls may always be shown and are never hidden.
     */
    override fun canShowControl() = true

    override fun canHideControl() = false
}
