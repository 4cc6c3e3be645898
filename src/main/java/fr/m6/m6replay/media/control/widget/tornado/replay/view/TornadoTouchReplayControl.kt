package fr.m6.m6replay.media.control.widget.tornado.replay.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ViewAnimator
import java.util.concurrent.TimeUnit
import castutils.getCastContextOrNull
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import fr.m6.m6replay.feature.cast.widget.CastButton
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.item.CastMediaItem

import app.control.ReplayControlContent
import app.playback.MediaPlayerController
import app.resources4.StringResources
import com.obnomex.component.layout.model.Target
import config.Config
import fr.m6.m6replay.analytics.feature.PlayerReplayTaggingPlan
import fr.m6.tornado.player.control.EndControl
import fr.m6.tornado.player.control.MediumEndControlView
import fr.m6.tornado.player.control.ReplayEndControlView
import fr.m6.tornado.player.control.SmallEndControlView
import fr.m6.m6replay.feature.cast.CastController
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import fr.m6.m6replay.media.MediaPlayer
import fr.m6.m6replay.media.control.widget.tornado.replay.model.NextContent
import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import subtitles.SubtitleTrack
import trackmediator.TrackChooserMediator
import fr.m6.m6replay.widget.SimpleVideoControl
import fr.m6.tornado.player.control.PlayingControlView
import image.ImageLoader
import listener.EndControlListener
import player.ReplayControl
import player.transition.NextVideoAction
import player.transition.ReplayImageCallback
import replay.ReplayState
import tagging.ControlTaggingPlan

/**
 * Replay control of the tornado player. Displayed children of its animator: 0 playing, 1 large
 * end control (the full-screen replay end view, with restart and up), 2 medium end control (the
 * next content, with the player in its anchor), 3 small end control (the next content over the
 * playing video), 5 connecting cast. The state of the control is its displayed child, so states
 * 1 to 3 are those with an end control on screen.
 */
class TornadoTouchReplayControl(
    private val playerProgressRepository: oe.PlayerProgressRepository,
    private val replayMediaRepository: oe.ReplayMediaRepository,
    private val profileDataService: Config,
    val config: rf.PlayerSettingsRepository,
    val tracker: PlayerReplayTaggingPlan,
    private val cardItemProvider: lt.CardItemProvider,
    private val imageLoader: ImageLoader,
    private val serviceIconType: ServiceIconType
) : SimpleVideoControl(), PlayerActions, ReplayControl {

    lateinit var replayControlView: ViewAnimator
    lateinit var playingControlView: PlayingControlView
    lateinit var largeEndControlView: EndControl
    lateinit var mediumEndControlView: EndControl
    lateinit var smallEndControlView: EndControl
    lateinit var endControlTransitionDelegate: TornadoEndControlTransitionDelegate

    lateinit var controlTaggingPlan: ControlTaggingPlan
    var castController: CastController? = null

    /**
     * Fade of the end control on screen, restarted by the end control listener.
     */
    var endControlAnimator: Animation? = null

    /**
     * Content of the playing replay, as the end control tagging reads it.
     */
    var currentContent: ReplayControlContent? = null

    /**
     * The replay item hands the content of the replay it plays: its titles show in the playing view.
     */
    override fun onReplayControlContent(content: ReplayControlContent) {
        currentContent = content
        castButton?.setCastAvailable(content.chromecast)
        if (::playingControlView.isInitialized) {
            playingControlView.setTitleText(content.title)
            playingControlView.setSubtitleText(content.extraTitle)
        }
        currentReplayState = ReplayState(null, content.nextVideoControlContent)
    }

    private var preferredTracksManager: PreferredTracksManager? = null

    override fun setPlayer(player: Player2<*>?) {
        super.setPlayer(player)
        preferredTracksManager?.setPlayer(player)
    }

    private var endControlListener: EndControlListener? = null
    private var playerBackgroundView: View? = null

    /**
     * Setting a state binds the seek buttons and the end control listener to it.
     */
    var currentReplayState: ReplayState? = null
        set(value) {
            field = value
            bindReplayState(value)
        }

    val player: Player2<*>?
        get() = mPlayer

    val mediaController: MediaPlayerController
        get() = mMediaPlayerController

    val mediaView: MediaPlayer
        get() = mMediaPlayer

    val displayedChild: Int
        get() = replayControlView.displayedChild

    val isLandscape: Boolean
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    val isPlaying: Boolean
        get() = playerStatus == PlayerState.Status.PLAYING

    val isEndControlShown: Boolean
        get() = getState() in 1..3

    /**
     * The end control of the displayed child, none outside states 1 to 3.
     */
    val currentEndControl: EndControl?
        get() = getEndControlView()

    /**
     * The animator sits in a frame, behind which the player's background goes.
     */
    override fun createView(context: Context): View {
        replayControlView = ViewAnimator(context)
        return FrameLayout(context).apply { addView(replayControlView) }
    }

    override fun init(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.init(mediaPlayer, mediaPlayerController)
        playingControlView = PlayingControlView(context)
        largeEndControlView = ReplayEndControlView(context, null)
        mediumEndControlView = MediumEndControlView(context, null)
        smallEndControlView = SmallEndControlView(context, null)
        replayControlView.addView(playingControlView)
        replayControlView.addView(largeEndControlView as View)
        replayControlView.addView(mediumEndControlView as View)
        replayControlView.addView(smallEndControlView as View)
        mContentView = playingControlView
        addUpButton(playingControlView.upButton)
        addFullScreenButton(playingControlView.fullscreenButton)
        addPlayPauseButton(playingControlView.playPauseButton)
        mTrackChooserView = playingControlView.trackChooserView
        setCloseCaptionsButton(playingControlView.tracksButton)
        attachTrackChooserMediator()
        // A track picked in the chooser is saved and applied to the player, as the Legacy controls do.
        preferredTracksManager = mediaPlayerController.scope.getInstance(PreferredTracksManager::class.java)
        mTrackChooserMediator.setListener(object : TrackChooserMediator.Listener {
            override fun onAudioTrackSelected(track: AudioTrack) {
                track.label?.let { preferredTracksManager?.savePreferredAudio(it, track.audioRole) }
            }

            override fun onSubtitleTrackSelected(track: SubtitleTrack?) {
                preferredTracksManager?.savePreferredSubtitles(track?.label, track?.subtitleRole ?: SubtitleRole.NONE)
            }
        })
        endControlTransitionDelegate = TornadoEndControlTransitionDelegate(context, this)
        controlTaggingPlan = mediaPlayerController.scope.getInstance(ControlTaggingPlan::class.java)
        castController = mediaPlayerController.scope.getInstance(CastController::class.java)
        castButton = CastButton(context).also { playingControlView.setCastButton(it) }
        for (endControl in listOf(largeEndControlView, mediumEndControlView, smallEndControlView)) {
            endControl.setClicksListener(endControlClicksListener)
            endControl.setCountdownListener(endControlCountdownListener)
        }
    }

    /**
     * A click on an end control's poster, or the end of its countdown, plays the next video; its
     * restart button plays the replay again from its start.
     */
    private val endControlClicksListener = object : EndControl.ClicksListener {
        override fun onRestartClicked(endControl: EndControl) {
            reportUserAction()
            clearDisplayedChild()
            resetToReplayView()
            mPlayer?.seekTo(0L)
            play()
        }

        override fun onPosterToFullScreenClicked(endControl: EndControl) {
            reportUserAction()
            playNextVideo()
        }
    }

    private val endControlCountdownListener = object : EndControl.CountdownListener {
        override fun onCountdownStart() {
        }

        override fun onCountdownCancel() {
        }

        override fun onCountdownEnd() {
            playNextVideo()
        }
    }

    private fun bindReplayState(replayState: ReplayState?) {
        if (!::playingControlView.isInitialized) {
            return
        }
        if (replayState == null) {
            playingControlView.setButton0ClickListener(null)
            playingControlView.setButton3ClickListener(null)
            playingControlView.seekListener = null
            endControlListener = null
            return
        }
        playingControlView.setButton0ClickListener(RewindAction(this, replayState))
        playingControlView.setButton3ClickListener(FastForwardAction(this, replayState))
        playingControlView.seekListener = object : PlayingControlView.SeekListener {
            override fun onSeekChange(seekPosition: Float) {
                reportUserAction()
            }

            override fun onSeekEnd(seekPosition: Float) {
                val duration = mPlayer?.duration ?: return
                SeekToPositionAction(replayState, this@TornadoTouchReplayControl, (duration * seekPosition).toLong()).invoke()
            }
        }
        endControlListener = ReplayEndControlCallbacks(this, replayState)
    }

    fun getState(): Int = displayedChild

    fun setState(state: Int) {
        setDisplayedChild(state)
    }

    /**
     * Writes to the animator only when the index changes.
     */
    fun setDisplayedChild(newChild: Int) {
        if (replayControlView.displayedChild != newChild) {
            replayControlView.displayedChild = newChild
        }
    }

    fun clearDisplayedChild() {
        currentEndControl?.let { endControlTransitionDelegate.stopAnimations(it) }
        endControlAnimator?.cancel()
        endControlAnimator = null
    }

    /**
     * Back to the playing child, with the player's background and bounds reset.
     */
    fun resetToReplayView() {
        endControlTransitionDelegate.hidePlayerBackgroundView()
        resetPlayerBounds(false)
        setDisplayedChild(0)
    }

    fun getEndControlView(): EndControl? = when (getState()) {
        1 -> largeEndControlView
        2 -> mediumEndControlView
        3 -> smallEndControlView
        else -> null
    }

    fun getEndControlPosition(): Long = mPlayer?.currentPosition ?: 0L

    fun getCurrentMediaUnit(): MediaUnit? = currentReplayState?.mediaUnit

    /**
     * A posted video gets the small end control; otherwise the control is picked as for a next
     * video, the media counting as playing until its position reaches its duration.
     */
    fun resolveEndControl(position: Long, mediaUnit: MediaUnit?, isPostedVideo: Boolean): Pair<Int, EndControl> {
        if (isPostedVideo) {
            return 3 to smallEndControlView
        }
        val duration = mPlayer?.duration ?: 0L
        return pickEndControl(isLandscape, position < duration, currentReplayState?.endTarget != null)
    }

    /**
     * The first value is the child index to display and the second its end control: large (the
     * replay end view) without next content, small in portrait or while the media plays, medium
     * once it has ended.
     */
    fun pickEndControl(isLandscape: Boolean, isPlaying: Boolean, hasNextContent: Boolean): Pair<Int, EndControl> = when {
        !hasNextContent -> 1 to largeEndControlView
        !isLandscape || isPlaying -> 3 to smallEndControlView
        else -> 2 to mediumEndControlView
    }

    /**
     * What the end control shows of the next content, none without one.
     */
    fun getNextContent(): NextContent? = currentReplayState?.endTarget?.let {
        NextContent(context.getString(StringResources.player_endViewAutoplay_title), it.title, it.extraTitle, it.details, it.image, it.currentImage)
    }

    /**
     * Plays the target next: the end control's poster, when there is one, stands in the player
     * until the next content starts. Animated and not forced, the poster first grows to full
     * screen.
     */
    fun showEndControl(target: Target.Layout, animated: Boolean, forced: Boolean) {
        val endControl = currentEndControl
        val callback = ReplayImageCallback(this, target)
        if (endControl == null) {
            callback.invoke(null)
            return
        }
        val drawable: Drawable? = endControl.getMainImage()?.drawable
        if (animated && !forced) {
            endControl.animatePosterToFullScreen(750L, object : EndControl.AnimationListener {
                override fun onAnimationStart() {
                    endControlAnimator?.cancel()
                }

                override fun onAnimationEnd() {
                    callback.invoke(drawable)
                }
            })
        } else {
            callback.invoke(drawable)
        }
    }

    private fun playNextVideo() {
        currentContent?.nextVideoControlContent?.let { NextVideoAction(this, it).invoke() }
    }

    override fun onTick(state: PlayerState, position: Long) {
        endControlListener?.updateEndControlProgress(position, state.duration)
    }

    override fun onStateChanged(state: PlayerState, status: PlayerState.Status) {
        super.onStateChanged(state, status)
        if (status == PlayerState.Status.COMPLETED) {
            endControlListener?.showEndControl(null)
            endControlAnimator = AlphaAnimation(0f, 1f).apply { duration = 750L }
            (getEndControlView() as View?)?.startAnimation(endControlAnimator)
            // The next video follows once the config's next-video timer (seconds) has run, as after the
            // Legacy clip control's end: the end control counts it down, none plays it at once.
            val timer = TimeUnit.SECONDS.toMillis(profileDataService.getLong("defaultTimerNextVideo"))
            if (timer > 0) getEndControlView()?.startCountdown(timer, timer) else playNextVideo()
        }
    }

    private var castButton: CastButton? = null
    private val castStateListener = CastStateListener { onCastStateChanged(it) }

    /**
     * While shown, the control follows the cast state, as the Legacy clip control does: connecting pauses
     * the video; once connected, the playing content goes to the device and the player loads the cast item.
     */
    override fun setup() {
        super.setup()
        context.getCastContextOrNull()?.addCastStateListener(castStateListener)
    }

    private fun onCastStateChanged(state: Int) {
        val controller = castController ?: return
        when (state) {
            CastState.CONNECTING -> pause()
            CastState.CONNECTED -> {
                val entity = currentContent?.entity ?: return controller.endCurrentSession()
                val host = (mMediaPlayerController as MediaFragment).host ?: return
                controller.loadMedia(entity.type, entity.id, 1, mPlayer?.currentPosition ?: 0L).observe(host) { result ->
                    when {
                        result?.status?.isSuccess == true -> mMediaPlayer.load(CastMediaItem())
                        result?.status?.isCanceled == true -> play()
                        else -> controller.notifyNotCastable()
                    }
                }
            }
        }
    }

    override fun reset() {
        context.getCastContextOrNull()?.removeCastStateListener(castStateListener)
        super.reset()
        endControlListener?.hideEndControls()
        clearDisplayedChild()
        resetToReplayView()
        currentReplayState = null
        currentContent = null
    }

    /*
     * PlayerActions
     */

    override fun setPlayerBackground(view: View) {
        clearPlayerBackground()
        playerBackgroundView = view
        (mView as ViewGroup).addView(view, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun clearPlayerBackground() {
        playerBackgroundView?.let { (mView as ViewGroup).removeView(it) }
        playerBackgroundView = null
    }

    override fun resetPlayerBounds(animate: Boolean) {
        val playerView = mPlayer?.view ?: return
        playerView.animate().cancel()
        if (animate) {
            playerView.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).setDuration(750L).start()
        } else {
            playerView.translationX = 0f
            playerView.translationY = 0f
            playerView.scaleX = 1f
            playerView.scaleY = 1f
        }
    }

    /**
     * Scales and moves the player view onto the given bounds, then runs onEnd.
     */
    override fun animatePlayerBounds(left: Int, top: Int, right: Int, bottom: Int, duration: Long, animate: Boolean, onEnd: () -> Unit) {
        val playerView = mPlayer?.view
        if (playerView == null || playerView.width == 0 || playerView.height == 0) {
            onEnd()
            return
        }
        val scaleX = (right - left).toFloat() / playerView.width
        val scaleY = (bottom - top).toFloat() / playerView.height
        val translationX = left - playerView.left + ((right - left) - playerView.width) / 2f
        val translationY = top - playerView.top + ((bottom - top) - playerView.height) / 2f
        playerView.animate().cancel()
        if (animate) {
            playerView.animate().translationX(translationX).translationY(translationY).scaleX(scaleX).scaleY(scaleY)
                .setDuration(duration).withEndAction(onEnd).start()
        } else {
            playerView.translationX = translationX
            playerView.translationY = translationY
            playerView.scaleX = scaleX
            playerView.scaleY = scaleY
            onEnd()
        }
    }
}
