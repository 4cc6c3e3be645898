/*
 * Runs the touch overlay shown while an ad plays. It inflates an AdPlayingControlView, fills its
 * title and subtitle texts from the current media item, and maps player status onto the play/pause
 * button and a play animation. Through ControlsHelper it passes ad taps to the registered
 * AdClickListener. createView must run before reset, attachPlayer or refreshTexts, because they
 * all use the lateinit view. reset clears the texts, the listener and the button status. The
 * isFirstPlayback flag decides whether refreshTexts hides the registered image views and whether
 * detaching seeks the player.
 */
package fr.m6.m6replay.media.control.widget.tornado.advertising.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import app.playback.MediaPlayerController

import com.obnomex.tornado.player.control.AdPlayingControlView

import app.view.applyWindowInsetsMargins

import fr.m6.m6replay.media.MediaPlayer
import fr.m6.m6replay.media.item.LiveLayoutMediaItem
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.widget.SimpleTouchControl

import config.Config

import hu.welnovik.android.rtlmost.R

import javax.inject.Inject

import player.AdSupport
import player.ControlsHelper
import player.TouchControl

import app.tracks.PlayerState2 as PlayPauseStatus

class TouchAdControl @Inject constructor(
    private val config: Config
) : SimpleTouchControl(), AdSupport, TouchControl {

    // region Implementation fields

    private lateinit var adPlayingControlView: AdPlayingControlView
    /**
     * Set by setAdClickListener and cleared by reset. While it is null, the predicate given to
     * ControlsHelper returns false and taps do not reach onAdClicked.
     */
    private var adListener: AdSupport.AdClickListener? = null
    /**
     * Starts true and is set back to true by reset. While it is false, refreshTexts hides the
     * registered image views and onPlayerDetached seeks to the default position.
     */
    private var isFirstPlayback = true

    private val controlsHelper = ControlsHelper()

    // endregion

    @SuppressLint("InflateParams")
    override fun createView(context: Context): View {
        // Inflated with no parent, hence the lint suppression. The cast throws if the layout's
        // root is not an AdPlayingControlView.
        adPlayingControlView = LayoutInflater.from(context)
            .inflate(R.layout.layout_control_player_ad, null) as AdPlayingControlView
        return adPlayingControlView
    }

    override fun reset() {
        super.reset()
        adListener = null
        adPlayingControlView.setTitleText(null)
        adPlayingControlView.setInfoTitleText(null)
        adPlayingControlView.setInfoSubtitleText(null)
        adPlayingControlView.playPauseButton.status = null
        setImageViewsVisibility(View.VISIBLE)
        isFirstPlayback = true
    }

    @SuppressLint("ResourceType")
    override fun attachPlayer(
        mediaPlayer: MediaPlayer,
        mediaPlayerController: MediaPlayerController
    ) {
        super.attachPlayer(mediaPlayer, mediaPlayerController)
        // The first lambda runs on a tap. It notifies the listener only while the control is
        // shown, then calls handleBackPress in every case. The second lambda reports whether a
        // listener is set.
        controlsHelper.attach(context, rootView, mediaPlayer,
            {
                if (isShown) {
                    adListener?.onAdClicked()
                }
                handleBackPress()
            }, {
                adListener != null
            })

        // The touch view is the root (adPlayingControlView, where the helper takes taps); what fades
        // is its content, so the root stays to take the tap that shows the hidden control again.
        targetView = adPlayingControlView.getChildAt(0)
        controlsHelper.setUpButton(adPlayingControlView.upButton)
        // Both play/pause buttons join the image views that reset makes visible and that
        // refreshTexts can make invisible.
        registerImageView(adPlayingControlView.playPauseButton)
        registerImageView(adPlayingControlView.playPauseCenterButton)
    }

    override fun onPlayerDetached() {
        if (!isFirstPlayback) {
            // Moves the player to its own default position, but not while this is still the first
            // playback.
            player?.let { it.seekTo(it.defaultPosition) }
        }
    }

    override fun refreshTexts() {
        super.refreshTexts()

        // Replay items take the title of the layout they play (the one given or fetched), live
        // items their layout's title. Any other item gives null.
        val programTitle = when (val item = currentMediaItem) {
            is ReplayLayoutMediaItem -> item.replayContent?.layout?.metadata?.title
            is LiveLayoutMediaItem -> item.getLayout()?.metadata?.title
            else -> null
        }

        item?.let {
            // Queue index 0 picks the start strings and any other index picks the resume strings.
            // Each falls back to its Unknown variant when no title was found. For example, index 2
            // with a title gives player_adSubtitleResume_text formatted with that title.
            val adSubtitle: String? = if (it.getQueue().currentIndex == 0) {
                if (programTitle != null)
                    context.getString(R.string.player_adSubtitleStart_text, programTitle)
                else
                    context.getString(R.string.player_adSubtitleStartUnknown_text)
            } else {
                if (programTitle != null)
                    context.getString(R.string.player_adSubtitleResume_text, programTitle)
                else
                    context.getString(R.string.player_adSubtitleResumeUnknown_text)
            }
            adPlayingControlView.setInfoSubtitleText(adSubtitle)
        }
        adPlayingControlView.setInfoTitleText(context.getString(R.string.player_adTitle_text))
        adPlayingControlView.setTitleText(context.getString(R.string.player_adTouch_message))

        if (!isFirstPlayback) {
            setImageViewsVisibility(View.INVISIBLE)
        }

        applyWindowInsetsMargins(
            adPlayingControlView,
            listOf(adPlayingControlView.playPauseButton, adPlayingControlView.playPauseCenterButton),
            true
        )
    }

    override fun onStatusChanged(playerState: PlayerState, status: PlayerState.Status) {
        super.onStatusChanged(playerState, status)

        // Only PLAYING and PAUSED change the view, and any other status leaves the button and the
        // animation as they are. The button status is the opposite of the player's: PAUSE while
        // playing, PLAY while paused.
        when (status) {
            PlayerState.Status.PLAYING -> {
                adPlayingControlView.playPauseButton.status = PlayPauseStatus.PAUSE
                adPlayingControlView.playPushAnimation.visibility = View.GONE

            }
            PlayerState.Status.PAUSED -> {
                adPlayingControlView.playPauseButton.status = PlayPauseStatus.PLAY
                adPlayingControlView.playPushAnimation.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    // region AdSupport implementation

    override fun setAdClickListener(adClickListener: AdSupport.AdClickListener?) {
        adListener = adClickListener
    }

    // endregion

    // region TouchControl implementation

    override fun isAdClickable()
            = false

    // endregion

    override fun onResume() {
        // Implementation not needed
    }

    override fun onStart() {
        // Implementation not needed
    }

    /**
     * Pausing or stopping the host hides the controls. The other lifecycle callbacks do nothing.
     */
    override fun onPause() {
        hideControls()
    }

    override fun onDestroy() {
        // Implementation not needed
    }

    override fun onStop() {
        hideControls()
    }
}
