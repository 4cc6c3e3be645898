/*
 * Drives the player's control overlay while media plays on a Cast device, mirroring the remote
 * session instead of a local stream. After createView inflates the layout, hideControls registers
 * for cast state changes and binds the views to a UIMediaController subclass that collects every
 * CastUiController it is given. Remote status and metadata callbacks then feed updateStatus, which
 * flips the ViewAnimator between the controls and the restart screen, and updateMediaInfo, which
 * records the content id, stream type and service. When the cast session disconnects,
 * onCastStateChanged reloads the same replay at the last reported position, or the live service,
 * on the local player, and release undoes every registration made in hideControls.
 */
package fr.m6.m6replay.media.control.widget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator


import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController

import fr.m6.m6replay.feature.cast.CastController
import fr.m6.m6replay.feature.cast.widget.CastButton
import fr.m6.m6replay.feature.cast.widget.ObservableImageButton
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase
import fr.m6.m6replay.fragment.ClickHandler
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.MediaPlayer
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter
import fr.m6.m6replay.media.item.LiveMediaItem
import fr.m6.m6replay.media.item.ReplayMediaItem
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.widget.ClipSeekBar
import fr.m6.m6replay.widget.PlayerControlView
import fr.m6.m6replay.widget.PlayerInfoView
import fr.m6.m6replay.widget.ProgressBubble

import app.media.ScreenUtils
import app.playback.MediaPlayerController
import app.resources4.DimenResources
import app.resources4.DrawableIds
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import ad.playback.PlayableQueueEntry
import attribution.util.ThemeUtils
import cast.ui.PlaylistChapterAdapter
import app.cast.ui.CastUiController
import app.cast.ui.DescriptionTextController
import app.cast.ui.DurationView
import app.cast.ui.EndTimeView
import app.cast.ui.ImageViewBinder
import app.cast.ui.ProgressTimeBinding
import app.cast.ui.ProgressViewBinder
import app.cast.ui.SeekBarBinding
import app.cast.ui.SeriesTitleBinding
import app.cast.ui.ServiceLogoBinding
import app.cast.ui.ShareButtonBinding
import app.cast.ui.StartTimeView
import app.cast.ui.TitleBinding
import androidx.core.content.ContextCompat
import dialogs.ViewClickListenerOthers
import player.AnimationFactory
import player.ItemHost
import sidepanel.SideViewManager
import sidepanel.SideViewVisibilityListener

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import kotlin.properties.Delegates

/**
 * The view fields are lateinit and set in createView, and sideViewHelper in attachPlayer, so any
 * method touching them needs those calls to have run first.
 */
class LegacyTouchCastControl @Inject constructor() : PlayerControlView(), AnimationFactory, CastStateListener, RemoteMediaClient.ProgressListener, SideViewPresenter.SideViewListener, SideViewVisibilityListener, ItemHost {

    private lateinit var viewAnimator: ViewAnimator
    private lateinit var seekLayout: ViewGroup
    lateinit var seekBar: ClipSeekBar
    private lateinit var buttons: ViewGroup
    private lateinit var playPauseButton: ObservableImageButton
    private lateinit var playPauseLoading: ProgressBar
    private lateinit var titleGroup: ViewGroup
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var shareButton: ImageButton
    private lateinit var progressBubble: ProgressBubble
    private lateinit var serviceLogo: ImageView
    private lateinit var progressText: TextView
    private lateinit var castingMessage: TextView
    private lateinit var infoView: PlayerInfoView<ListAdapter>
    private lateinit var sideViewHelper: SideViewManager

    /**
     * Assigned at the end of hideControls and disposed in release; it is null before the first
     * hideControls and after release.
     */
    private var mediaController: UIMediaController? = null
    @JvmField var castController: CastController? = null
    /**
     * Taken from the remote MediaInfo content id and reused as the replay media id when playback
     * returns to the local player.
     */
    private var contentId: String? = null

    /**
     * The observer runs only when the value really changes and then shows the seek bar for
     * buffered streams, hiding it for any other type; because it touches seekBar, a changing
     * assignment before createView has set seekBar throws.
     */
    private var streamType: Int by Delegates.observable(MediaInfo.STREAM_TYPE_NONE) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            seekBar.visibility = if (newValue == MediaInfo.STREAM_TYPE_BUFFERED) View.VISIBLE else View.GONE
        }
    }
    private var service: Service? = null
    /**
     * Last remote progress in milliseconds, refreshed by onProgressUpdated and used as the resume
     * point on disconnect; release resets it to 0.
     */
    private var position: Long = 0
    /**
     * Filled by MediaControllerBinder as views are bound, so setUiControllersVisible can enable or
     * disable the cast bindings together.
     */
    private val uiControllers = ArrayList<CastUiController<*>>()

    /**
     * Shared by the start and end time bindings of the info view; the HH:mm pattern gives 24-hour
     * times such as 21:05.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Looked up again on each access from the fragment's context, so it needs playerInfo to be a
     * MediaFragment.
     */
    private val castContext: CastContext
        get() = CastContext.getSharedInstance((playerInfo as MediaFragment).context)

    /**
     * Non-null only when a content id is known and the stream is buffered, so live streams never
     * produce a replay; each read builds a new Media holding only that id and its main service.
     */
    val replayMedia: Media?
        get() = contentId?.let { contentId ->
            if (streamType == MediaInfo.STREAM_TYPE_BUFFERED) contentId else null
        }?.let { mediaId ->
            Media().also {
                it.mediaId = mediaId
                it.mainService = it.findMainService()
            }
        }

    /**
     * Inflates the cast layout against the controls container without attaching it, then wires the
     * two flipper pages: the playback controls page and the restart page.
     */
    override fun createView(context: Context): View {
        val parent = LayoutInflater.from(context).inflate(LayoutResources.player_cast_control,
                (playerInfo as MediaFragment).views?.controlsContainer, false)
        viewAnimator = parent.findViewById(ViewIds.flipper)

        // set active/inactive icons
        activeIconRes = DrawableIds.ico_embed_selector
        inactiveIconRes = DrawableIds.ico_fullscreen_selector

        // Create info view
        val infoView = PlayerInfoView<ListAdapter>(context)
        infoView.startView.visibility = View.GONE
        infoView.endView.visibility = View.GONE
        infoView.episodeView.visibility = View.GONE
        infoView.liveProgressBar.visibility = View.GONE
        infoView.descriptionView.visibility = View.GONE
        infoView.listTitleView.visibility = View.GONE
        this.infoView = infoView

        infoView.setListener(object : PlayerInfoView.Listener {
            override fun onCloseClick() {
                // Closing the info view dismisses the side panel that showInfoView opened.
                sideViewHelper.hide(true)
            }

            override fun onItemSelected(position: Int) {}
        })

        val content = viewAnimator.findViewById<ViewGroup>(ViewIds.content)
        // If the layout has no content page, the lateinit fields below stay unset and the binding
        // in hideControls throws when it reaches them.
        if (content != null) {
            progressBubble = content.findViewById(ViewIds.progress_bubble)

            seekLayout = content.findViewById(ViewIds.seek_layout)
            seekBar = content.findViewById(ViewIds.seekbar)
            // Links the bubble so the seek bar can show it while being dragged.
            seekBar.setProgressBubble(progressBubble)

            buttons = content.findViewById(ViewIds.buttons)
            playPauseButton = content.findViewById(ViewIds.play_pause)
            playPauseButton.setPerformClickListener(object : ObservableImageButton.PerformClickListener {
                override fun onPerformClick(view: View) {
                    // not implemented
                }
            })
            playPauseLoading = content.findViewById(ViewIds.play_pause_loading)

            val castButton: CastButton = content.findViewById(ViewIds.chromecast)
            val subtitlesButton: ImageButton = content.findViewById(ViewIds.subtitles)
            shareButton = content.findViewById(ViewIds.share)
            titleGroup = content.findViewById(ViewIds.title_group)
            title = content.findViewById(ViewIds.title)
            subtitle = content.findViewById(ViewIds.subtitle)
            serviceLogo = content.findViewById(ViewIds.service_logo)
            // imageAlpha runs from 0 to 255, and 205 / 255 is about 0.80.
            serviceLogo.imageAlpha = 205 // 80%
            progressText = content.findViewById(ViewIds.progress_text)

            // Fullscreen button view
            val fullscreenButton: ImageButton = content.findViewById(ViewIds.fullscreen)
            setupFullscreenButton(fullscreenButton)
            castingMessage = content.findViewById(ViewIds.message)

            // Info button
            content.findViewById<ImageButton>(ViewIds.info).setOnClickListener(ClickHandler(this, 3))

            // Up button view
            val upButton: View? = content.findViewById(ViewIds.up_button)
            setupUpButton(upButton)
        }
        // May be null when the content page is missing.
        contentView = content

        val restart = viewAnimator.findViewById<ViewGroup>(ViewIds.restart)
        // The restart page repeats the fullscreen and up buttons, so they stay reachable after the
        // media finishes.
        if (restart != null) {
            restart.findViewById<ImageButton>(ViewIds.restart_button).setOnClickListener(ViewClickListenerOthers(this, 7))

            val fullscreenButton: ImageButton = restart.findViewById(ViewIds.fullscreen)
            setupFullscreenButton(fullscreenButton)

            val upButton: View? = restart.findViewById(ViewIds.up_button)
            setupUpButton(upButton)
        }

        return parent
    }

    /**
     * Reverses hideControls: both listeners are removed first so no callback reaches views or
     * fields while they are being reset.
     */
    override fun release() {
        castContext.removeCastStateListener(this)

        // Drops the progress listener that bindRemoteClient added to the current session's client,
        // if a session still exists.
        castContext.sessionManager.currentCastSession?.remoteMediaClient?.removeProgressListener(this)

        castController?.release()
        castController = null

        mediaController?.dispose()
        mediaController = null
        uiControllers.clear()

        contentId = null
        // Resetting to NONE hides the seek bar only if the previous type was different, since the
        // observer ignores unchanged values.
        streamType = MediaInfo.STREAM_TYPE_NONE
        service = null
        position = 0

        mediaPlayer.sideView.apply {
            animationFactory = null
            removeListener(this@LegacyTouchCastControl)
        }

        infoView.reset()

        cancelScheduledHide()
    }

    /**
     * Schedules the auto-hide of the controls, then slides the info view in, passing whether
     * playback is running.
     */
    fun showInfoView() {
        scheduleHide()
        sideViewHelper.show(infoView, isPlaying)
    }

    /**
     * sideViewHelper is built here with the right-side width from dimensions and a wrap-content
     * height, so it exists only after the player has been attached.
     */
    override fun attachPlayer(mediaPlayer: MediaPlayer, playerInfo: MediaPlayerController) {
        super.attachPlayer(mediaPlayer, playerInfo)
        sideViewHelper = SideViewManager(mediaPlayer, playerInfo,
                hostContext.resources.getDimensionPixelSize(DimenResources.player_right_side_view_width),
                FrameLayout.LayoutParams.WRAP_CONTENT, this, this)
    }

    override fun onFlagChanged(lock: Boolean) {
        super.onFlagChanged(lock)
        sideViewHelper.onFlagChanged(lock)
    }

    /**
     * Registration and binding happen here, so calling it more than once re-registers the cast
     * state listener and rebuilds the media controller.
     */
    override fun hideControls() {
        super.hideControls()

        // Without a context nothing is registered or bound; postRetry stops the player instead.
        val activity = (playerInfo as MediaFragment).activity
        if (activity == null) {
            postRetry()
            return
        }

        // Applies the current state right away, since the listener only reports later changes; on
        // the first run mediaController is still null, so a CONNECTED state binds nothing at this
        // point.
        onCastStateChanged(castContext.castState)
        castContext.addCastStateListener(this)

        castController = (playerInfo as MediaFragment).scope.getInstance(CastController::class.java)

        // Cleared before binding so repeated runs do not keep controllers from an earlier media
        // controller.
        uiControllers.clear()
        val mediaController = MediaControllerBinder(activity, this)

        mediaController.bindViewToUIController(seekBar, SeekBarBinding(seekBar, predicate = this::isReplay))
        // The pause drawable serves as both the pause and the stop image, and the loading spinner
        // replaces the button while buffering.
        mediaController.bindImageViewToPlayPauseToggle(playPauseButton,
                ContextCompat.getDrawable(hostContext, DrawableIds.ico_play_selector)!!,
                ContextCompat.getDrawable(hostContext, DrawableIds.ico_pause_selector)!!,
                ContextCompat.getDrawable(hostContext, DrawableIds.ico_pause_selector)!!,
                playPauseLoading, true)
        (playerInfo as MediaFragment).backgroundImageView?.let { puppet ->
            val size = ScreenUtils.getSize(hostContext)
            // Passing the longer side as width and the shorter as height asks for a landscape
            // image in either orientation: a 1080 x 1920 screen gives hints of 1920 x 1080.
            val max = Math.max(size.x, size.y)
            val min = Math.min(size.x, size.y)
            val imageHints = ImageHints(4, max, min)
            mediaController.bindViewToUIController(puppet, ImageViewBinder(puppet, imageHints))
        }
        mediaController.bindViewToUIController(title, TitleBinding(title))
        mediaController.bindViewToUIController(subtitle, SeriesTitleBinding(subtitle))
        mediaController.bindViewToUIController(serviceLogo, ServiceLogoBinding(serviceLogo))
        mediaController.bindViewToUIController(progressText, ProgressTimeBinding(progressText))
        mediaController.bindViewToUIController(shareButton,
                ShareButtonBinding(shareButton,
                        (playerInfo as MediaFragment).scope.getInstance(GetMediaFromIdUseCase::class.java, null)))

        // If a remote client already exists, it is bound now instead of waiting for a CONNECTED
        // state change.
        mediaController.remoteMediaClient?.let { bindRemoteClient(it) }
        // Status and metadata changes re-run the same updates that bindRemoteClient performs; the
        // other callbacks are not used.
        mediaController.setPostRemoteMediaClientListener(object : RemoteMediaClient.Listener {
            override fun onStatusUpdated() {
                mediaController.remoteMediaClient?.let { remoteMediaClient -> updateStatus(remoteMediaClient) }
            }

            override fun onMetadataUpdated() {
                mediaController.remoteMediaClient?.let { remoteMediaClient -> updateMediaInfo(remoteMediaClient) }
            }

            override fun onQueueStatusUpdated() {}

            override fun onPreloadStatusUpdated() {}

            override fun onSendingRemoteMediaRequest() {}

            override fun onAdBreakStatusUpdated() {}
        })


        // Setup info view
        mediaController.bindViewToUIController(infoView.titleView,
                TitleBinding(infoView.titleView, false))
        mediaController.bindViewToUIController(infoView.subTitleView, SeriesTitleBinding(infoView.subTitleView))
        mediaController.bindViewToUIController(infoView.durationView, DurationView(infoView.durationView))
        mediaController.bindViewToUIController(infoView.descriptionView, DescriptionTextController(infoView.descriptionView))
        mediaController.bindViewToUIController(infoView.startView, StartTimeView(infoView.startView, timeFormat))
        mediaController.bindViewToUIController(infoView.endView, EndTimeView(infoView.endView, timeFormat))
        // The live progress bar is driven only while the remote session is a live stream.
        mediaController.bindViewToUIController(infoView.liveProgressBar, ProgressViewBinder(infoView.liveProgressBar, predicate = this::isLive))

        // Save reference
        this.mediaController = mediaController

        // Makes this control the side view's animation factory and listener; release clears both.
        mediaPlayer.sideView.apply {
            animationFactory = this@LegacyTouchCastControl
            addListener(this@LegacyTouchCastControl)
        }
    }

    /**
     * Without a media session, takeIf yields null and null == false is false, so isReplay and
     * isLive are both false until a session exists.
     */
    private fun isReplay(s: RemoteMediaClient): Boolean {
        return s.takeIf(RemoteMediaClient::hasMediaSession)?.isLiveStream() == false
    }

    private fun isLive(s: RemoteMediaClient): Boolean {
        return s.takeIf(RemoteMediaClient::hasMediaSession)?.isLiveStream() == true
    }

    override fun onCastStateChanged(newState: Int) {
        when (newState) {
            // On disconnect, playback moves back to the local player: replays resume at the last
            // reported position, lives reload the service. Missing data stops the player. Any other
            // stream type only drops the progress listener.
            CastState.NOT_CONNECTED -> {
                when (streamType) {
                    MediaInfo.STREAM_TYPE_BUFFERED -> {
                        // Resumes at the saved remote position: a last report of 754000 ms
                        // restarts the replay 12 min 34 s in.
                        replayMedia?.let { media -> mediaPlayer.load(ReplayMediaItem(media, true, position, null)) }
                                ?: postRetry()
                    }
                    MediaInfo.STREAM_TYPE_LIVE -> {
                        service?.let { service -> mediaPlayer.load(LiveMediaItem(service, null)) }
                                ?: postRetry()
                    }
                }
                // After handing playback back to the local player, remote progress no longer
                // updates position.
                mediaController?.remoteMediaClient?.removeProgressListener(this)
            }
            // On reconnect the client is bound again, which adds the progress listener and
            // refreshes status, metadata and the info list; other cast states are ignored.
            CastState.CONNECTED -> mediaController?.remoteMediaClient?.let { bindRemoteClient(it) }
        }
    }

    /**
     * Called about once per second, the interval set in bindRemoteClient.
     */
    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        // Save the current position
        position = progressMs
    }

    /**
     * The cast state listener is only attached between onResume and onPause, besides the
     * registration in hideControls.
     */
    override fun onPause() {
        castContext.removeCastStateListener(this)
    }

    override fun onResume() {
        castContext.addCastStateListener(this)
    }

    fun getInfoView(): View = infoView

    /**
     * Posting to the fragment's handler runs stop() on a later message instead of inside the cast
     * or view callback that triggered it.
     */
    private fun postRetry() {
        (playerInfo as MediaFragment).handler.post { mediaPlayer.stop() }
    }

    /**
     * Registers for progress and then refreshes state, metadata and the chapter list together, so
     * the screen matches the session as soon as a client is bound.
     */
    private fun bindRemoteClient(remoteMediaClient: RemoteMediaClient) {
        // Update the progress every second
        remoteMediaClient.addProgressListener(this, 1000)

        // Update the state
        updateStatus(remoteMediaClient)

        // Update the media info
        updateMediaInfo(remoteMediaClient)

        // Bind info view
        infoView.adapter = PlaylistChapterAdapter(remoteMediaClient.mediaQueue, hostContext)
    }

    /**
     * Does nothing when the client has no MediaInfo, so fields keep their previous values.
     */
    private fun updateMediaInfo(remoteMediaClient: RemoteMediaClient) {
        remoteMediaClient.mediaInfo?.let { mediaInfo ->
            contentId = mediaInfo.contentId
            // Assigning here triggers the streamType observer, which toggles the seek bar.
            streamType = mediaInfo.streamType
            service = ThemeUtils.findService(mediaInfo)

            // The color depends on the service
            val color = Service.getTheme(ThemeUtils.findService(mediaInfo)).color
            // mutate() gives this spinner its own drawable state, so the tint does not reach other
            // views sharing the same drawable.
            playPauseLoading.indeterminateDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            seekBar.setThemeColor(color)
            // The seek bar range follows the remote stream duration in milliseconds.
            seekBar.setDuration(remoteMediaClient.streamDuration)
        }
    }

    /**
     * A null status makes playerState null, which matches no branch above else, so the playback
     * controls page is shown.
     */
    private fun updateStatus(remoteMediaClient: RemoteMediaClient) {
        val mediaStatus = remoteMediaClient.mediaStatus
        when (mediaStatus?.playerState) {
            MediaStatus.PLAYER_STATE_IDLE -> {
                when (mediaStatus?.idleReason) {
                    // These idle reasons, and an unknown player state, stop the player instead of
                    // showing the restart view.
                    MediaStatus.IDLE_REASON_NONE,
                    MediaStatus.IDLE_REASON_ERROR,
                    MediaStatus.IDLE_REASON_CANCELED -> {
                        postRetry()
                    }
                    MediaStatus.IDLE_REASON_FINISHED -> {
                        // Show restart button when the media has finished
                        if (viewAnimator.displayedChild != 1) {
                            viewAnimator.displayedChild = 1
                        }
                    }
                    else -> { // Ignore other states
                    }
                }
            }
            MediaStatus.PLAYER_STATE_UNKNOWN -> postRetry()
            else -> {
                // The casting message is set only when a device name is known; otherwise it keeps
                // its earlier text and visibility.
                castController?.deviceName?.let {
                    castingMessage.text = com.google.android.exoplayer2.util.Assertions.getFormattedText(hostContext.resources, StringResources.playerCast_castingToDevice_message, it)
                    castingMessage.visibility = View.VISIBLE
                }

                // Show player layout
                if (viewAnimator.displayedChild != 0) {
                    viewAnimator.displayedChild = 0
                }
            }
        }
    }

    /**
     * Only controllers collected by MediaControllerBinder are affected; other bound controllers
     * stay as they are.
     */
    private fun setUiControllersVisible(visible: Boolean) {
        for (uiController in uiControllers) {
            uiController.setEnabled(visible)
        }
    }

    /**
     * This control always asks to be shown and never to be hidden.
     */
    override fun shouldShow(): Boolean = true

    override fun shouldHide(): Boolean = false

    /**
     * Cast bindings are paused while the side view animates and enabled again when it ends.
     */
    override fun onSideViewAnimationStart() {
        setUiControllersVisible(false)
    }

    override fun onSideViewAnimationEnd() {
        setUiControllersVisible(true)
    }

    /**
     * The side view's own animation callbacks above do the work; the panel's open, close and move
     * events and the animation factory's start and end need nothing more here.
     */
    override fun onAnimationStart(sideView: View?) {}

    override fun onAnimationEnd() {}

    override fun onSideViewOpened() {}

    override fun onSideViewClosed() {}

    override fun onSideViewChanged(currentSide: SideViewPresenter.Side, newSide: SideViewPresenter.Side) {}

    /**
     * Any visibility change, opening or closing, enables the cast bindings again.
     */
    override fun onVisibilityChanged(side: SideViewPresenter.Side, visibility: Boolean) {
        setUiControllersVisible(true)
    }

    /**
     * Only the side panel reacts to configuration changes; the cast views keep their state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        sideViewHelper.onConfigurationChanged(newConfig)
    }

    /**
     * Queue entry changes leave the cast controls unchanged.
     */
    override fun onItemChanged(item: PlayableQueueEntry) {
        // no implementation
    }

    /**
     * The cast control keeps no queue entry, so there is nothing to drop.
     */
    override fun onDetach() {}

    /**
     * Wraps UIMediaController so each CastUiController bound through it also lands in the owning
     * control's uiControllers list, where setEnabled can reach it during side view animations.
     */
    internal inner class MediaControllerBinder(activity: Activity, private val control: LegacyTouchCastControl) : UIMediaController(activity) {
        override fun bindViewToUIController(view: View, uiController: UIController) {
            super.bindViewToUIController(view, uiController)

            // Save cast ui controllers to call setEnabled(boolean)
            if (uiController is CastUiController<*>) {
                control.uiControllers.add(uiController)
            }
        }
    }
}
