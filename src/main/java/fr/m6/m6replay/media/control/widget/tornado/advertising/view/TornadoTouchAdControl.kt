/*
 * Runs the control layer shown while an ad plays: it inflates an AdPlayingControlView, hands its
 * buttons to the SimpleVideoControl base, fills the ad texts from the current media item, and
 * pauses or resumes playback as the view moves off or back onto the screen. createView must run
 * before init, setup, onStateChanged or reset, because they read the lateinit view it stores. The
 * obscured and pausedBecauseObscured flags are shared by onLocationOnScreenChanged, onStateChanged
 * and play, so that only pauses caused by obscuring are undone automatically. Taps report ad
 * clicks to the listener given through setListener, and reset clears the flags and the listener.
 */
package fr.m6.m6replay.media.control.widget.tornado.advertising.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import hu.welnovik.android.rtlmost.R as ReplayR
import config.Config
import fr.m6.m6replay.media.MediaPlayer
import app.playback.MediaPlayerController
import fr.m6.m6replay.media.control.AdControl
import fr.m6.m6replay.media.item.LiveLayoutMediaItem
import fr.m6.m6replay.media.item.LiveMediaItem
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem
import fr.m6.m6replay.media.item.ReplayMediaItem
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.tornado.atoms.resolveAttribute
import fr.m6.m6replay.widget.SimpleVideoControl
import fr.m6.tornado.player.control.AdPlayingControlView
import fr.m6.tornado.player.widget.PlayPauseViewState

import hu.welnovik.android.rtlmost.R

import kotlin.math.absoluteValue

/**
 * Control displayed while a touch ad is playing.
 */
class TornadoTouchAdControl(private val config: Config) : SimpleVideoControl(), AdControl {
    /**
     * True while the view's top sits above the threshold computed in onLocationOnScreenChanged.
     */
    private var obscured = false
    /**
     * Set only when this control paused the player itself, so that coming back on screen resumes
     * only those pauses.
     */
    private var pausedBecauseObscured = false
    private var listener: AdControl.Listener? = null
    private lateinit var adPlayingControlView: AdPlayingControlView

    @SuppressLint("InflateParams")
    override fun createView(context: Context): View {
        // Inflated with no parent; the cast requires the layout root to be an
        // AdPlayingControlView.
        return (LayoutInflater.from(context).inflate(
            R.layout.layout_control_player_ad,
            null
        ) as AdPlayingControlView).also {
            adPlayingControlView = it
        }
    }

    @SuppressLint("ResourceType")
    override fun init(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.init(mediaPlayer, mediaPlayerController)
        mContentView = adPlayingControlView
        addUpButton(adPlayingControlView.upButton)
        addPlayPauseButton(adPlayingControlView.playPauseButton)
        addPlayPauseButton(adPlayingControlView.playPauseCenterButton)
        addFullScreenButton(adPlayingControlView.fullScreenButton)
        // One TypedValue serves both lookups, and each resourceId is read inside its let before
        // the next lookup runs.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            ReplayR.attr.ic_fullscreenoff,
            typedValue
        )?.let {
            mEmbeddedIconResId = it.resourceId
        }

        context.theme.resolveAttribute(
            ReplayR.attr.ic_fullscreenon,
            typedValue
        )?.let {
            mFullScreenIconResId = it.resourceId
        }
    }

    /**
     * Taps are handled only while a listener is set, so this returns false after reset.
     */
    override fun isHandlingTaps() = listener != null

    override fun onLocationOnScreenChanged(x: Int, y: Int, width: Int, height: Int) {
        // The threshold is a fraction of the height taken from config, with its sign dropped and
        // capped at 1. For example, a config value of -0.5 and a height of 400 give a threshold of
        // -200, so the view counts as obscured once more than half of it is above the screen top.
        // With no player set, nothing is recomputed.
        mPlayer?.let { player ->
            // Compute view visibility to know when to pause the player.
            obscured = y < (-(height * config.getFloat(POINT).absoluteValue.coerceAtMost(1f))).toInt()
            // Do not play when it was paused by user
            if (!isPaused || !mPausedByUser) {
                // Skipped only when the player is paused and the user paused it, so a user pause
                // is never undone here.
                if (obscured) {
                    pausedBecauseObscured = true
                    player.pause()
                } else if (pausedBecauseObscured) {
                    pausedBecauseObscured = false
                    player.play()
                }
            }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // The click is reported only while the control is visible, and the base handling runs
        // either way.
        if (isControlVisible) {
            listener?.apply {
                onAdClicked()
            }
        }
        return super.onSingleTapConfirmed(e)
    }

    override fun onStateChanged(playerState: PlayerState, status: PlayerState.Status) {
        super.onStateChanged(playerState, status)
        when (status) {
            PlayerState.Status.PAUSING -> {
                adPlayingControlView.playPauseButton.status =
                    PlayPauseViewState.PLAY
                adPlayingControlView.playPauseCenterButton.visibility = View.VISIBLE
            }
            PlayerState.Status.PLAYING -> {
                adPlayingControlView.playPauseButton.status =
                    PlayPauseViewState.PAUSE
                adPlayingControlView.playPauseCenterButton.visibility = View.GONE
                // Playback that starts while the view is obscured is paused again at once.
                if (obscured) {
                    mPlayer?.pause()
                }
            }
            else -> {
            }
        }
    }

    override fun reset() {
        super.reset()
        obscured = false
        pausedBecauseObscured = false
        listener = null
        adPlayingControlView.apply {
            titleText = null
            infoTitleText = null
            infoSubtitleText = null
            // A null status clears the button's state.
            playPauseButton.status = null
        }
    }

    override fun play() {
        // While obscured, only ask the presenter to reset its transforms instead of playing.
        if (!obscured) {
            super.play()
        } else {
            mMediaPlayer.presenter?.apply {
                mPausedByUser = false
                requestResetTransforms()
            }
        }
    }

    override fun setListener(listener: AdControl.Listener?) {
        this.listener = listener
    }

    override fun setup() {
        super.setup()
        val mediaItem = mediaItem
        // Yields null for any other item type or when any nested part is missing.
        val programName = when (mediaItem) {
            is ReplayLayoutMediaItem -> {
                val replayContent = mediaItem.replayContent
                val mediaUnit = replayContent?.mediaUnit
                mediaUnit?.mMedia?.programTitle
            }
            is ReplayMediaItem -> {
                mediaItem.mMediaUnit.mMedia.programTitle
            }
            is LiveMediaItem -> {
                mediaItem.mLiveUnit.tvProgram?.mTitle
            }
            is LiveLayoutMediaItem -> {
                val liveContent = mediaItem.liveContent
                val liveUnit = liveContent?.liveUnit
                liveUnit?.tvProgram?.mTitle
            }
            else -> {
                null
            }
        }
        // Queue index 0 uses the "start" strings and any other index uses the "resume" strings;
        // the Unknown variants are used when no program name was found.
        val subTitle = if (mQueueItem.queue.currentItemIndex() == 0) {
            if (programName != null) {
                context.getString(R.string.player_adSubtitleStart_text, programName)
            } else {
                context.getString(R.string.player_adSubtitleStartUnknown_text)
            }
        } else {
            if (programName != null) {
                context.getString(R.string.player_adSubtitleResume_text, programName)
            } else {
                context.getString(R.string.player_adSubtitleResumeUnknown_text)
            }
        }
        adPlayingControlView.infoSubtitleText = subTitle
        adPlayingControlView.infoTitleText = context.getString(R.string.player_adTitle_text)
        adPlayingControlView.titleText = context.getString(R.string.player_adTouch_message)
        // Requests a fresh screen-location notification after the texts are set.
        mMediaPlayer.presenter?.notifyLocationOnScreenChanged()
    }

    /**
     * The control can never be hidden while the ad plays.
     */
    override fun canHideControl() = false

    /**
     * Progress ticks are ignored, and super is not called, so the base tick handling never runs.
     */
    override fun onTick(playerState: PlayerState, time: Long) {
        // Do nothing
    }

    companion object {
        /**
         * Config key for the visible-height fraction used in onLocationOnScreenChanged.
         */
        private const val POINT = "pauseAdVisibilityLevel"
    }
}
