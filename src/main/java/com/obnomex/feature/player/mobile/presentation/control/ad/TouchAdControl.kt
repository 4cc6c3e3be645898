/*
 * Player control widget shown as a non-hideable overlay while an ad plays. createView inflates the
 * ad control view, and attach then hooks it to touch and up-button handling. bindControls hands
 * that view, with texts chosen from adControlContent, to the shared AdPlayingControlViewHandler.
 * onEngineStatus mirrors playing and paused states on the handler's current control, reset clears
 * that control, and trackAdStart reports the display to the tagging plan. Because both properties
 * are lateinit, createView must run before attach or bindControls, and adControlContent must be
 * set before bindControls or trackAdStart.
 */
package com.obnomex.feature.player.mobile.presentation.control.ad

import fr.m6.m6replay.media.control.AdControl
import adcontrol.AdControlContent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import fr.m6.m6replay.media.control.widget.MediaControlWidget as BaseControl
import com.obnomex.feature.player.domain.ad.AdType
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import com.obnomex.feature.player.presentation.control.ad.AdPlayingControlViewHandler
import com.obnomex.tornado.player.widget.PlayPauseViewState
import controlcallbacks.ControlCallbacks
import javax.inject.Inject
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import app.playback.MediaPlayerController
import playercontrol.TouchListener
import playercontrol.UpButtonHandler
import fr.m6.m6replay.media.player.PlayerState
import hu.welnovik.android.rtlmost.R

class TouchAdControl @Inject constructor(
        private val adPlayingControlViewHandler: AdPlayingControlViewHandler,
        private val adTaggingPlan: PlayerAdTaggingPlan
) : BaseControl(), AdControl, ControlCallbacks {

    /**
     * Action handed over by UpButtonHandler; it runs on the next touch-up and is dropped in reset.
     */
    private var pendingCallback: (() -> Unit)? = null

    private lateinit var adPlayingControlView: TouchAdPlayingControlView
    lateinit var adControlContent: AdControlContent

    override fun canBeHidden(): Boolean = false

    override fun isOverlay(): Boolean = true

    override fun createView(context: Context): View {
        // Inflated without a parent, so the layout root's own layout params are not applied here.
        adPlayingControlView = LayoutInflater.from(context).inflate(R.layout.layout_control_player_ad, null) as TouchAdPlayingControlView
        return adPlayingControlView
    }

    override fun attach(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.attach(mediaPlayer, mediaPlayerController)
        controlView = adPlayingControlView
        adPlayingControlView.setPlayPauseButtonStatus(PlayPauseViewState.PAUSE)
        // The up button does not act directly: the function UpButtonHandler passes back is stored
        // and only runs when TouchListener reports the finger lifting.
        UpButtonHandler(
                mediaPlayer
        ) {
            pendingCallback = it
        }.bind(adPlayingControlView.upButton)

        TouchListener(
                view,
                onUp = { pendingCallback?.invoke() },
                onLongPress = { holding -> mediaPlayer.setOnHold(holding) }
        )
    }

    override fun onEngineStatus(playerState: PlayerState, engineStatus: PlayerEngineStatus) {
        super.onEngineStatus(playerState, engineStatus)
        when (engineStatus) {
            // These updates go to the handler's current control, not necessarily this widget's
            // view, and are skipped once reset has nulled it. Other engine statuses leave the
            // buttons unchanged.
            PlayerEngineStatus.PLAYING -> adPlayingControlViewHandler.adPlayingControl?.also {
                with(it as TouchAdPlayingControlView) {
                    playPauseButton.setStatus(PlayPauseViewState.PAUSE)
                    playPauseCenterButton.visibility = View.GONE
                }
            }
            PlayerEngineStatus.PAUSED -> adPlayingControlViewHandler.adPlayingControl?.also {
                with(it as TouchAdPlayingControlView) {
                    playPauseButton.setStatus(PlayPauseViewState.PLAY)
                    playPauseCenterButton.visibility = View.VISIBLE
                }
            }
            else -> {
                // Nothing to do
            }
        }
    }

    override fun onDetach() {
        // Ignored
    }

    override fun onShown() {
        // Ignored
    }

    override fun onHidden() {
        // Ignored
    }

    override fun bindControls() {
        super.bindControls()
        adPlayingControlViewHandler.bindControls(
                controlView = adPlayingControlView,
                player = player,
                adTouchMessage = context.getString(R.string.player_adTouch_message),
                adTitle = context.getString(R.string.player_adTitle_text),
                adSubtitle = if (adControlContent.adType == AdType.PREROLL) context.getString(R.string.player_adSubtitleStartUnknown_text) else context.getString(R.string.player_adSubtitleResumeUnknown_text),
                skipButtonVisibility = adControlContent.adType != AdType.DAI,
        )
    }

    override fun reset() {
        clearState()
        // Clearing the stored callback stops a touch-up after reset from running an action left
        // over from the previous ad.
        pendingCallback = null
        with(adPlayingControlViewHandler) {
            adPlayingControl?.also {
                (it as TouchAdPlayingControlView).apply {
                    setTitleText(null)
                    setInfoTitleText(null)
                    setInfoSubtitleText(null)
                    setPlayPauseButtonVisibility(View.VISIBLE)
                }
            }
            adPlayingControl = null
        }
    }

    override fun trackAdStart() {
        adTaggingPlan.trackAdDisplayed(adType = adControlContent.adType, extras = adControlContent.bag)
    }
}
