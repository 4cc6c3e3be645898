/*
 * Runs the touch player's ad overlay. Once a media player attaches, it inflates the ad layout and
 * creates an AdPlayingControlViewHandler around it. It rebinds the handler's texts and link button
 * on every player event or tap. Engine status resumes or pauses the handler, position updates
 * redraw the ad pill with a countdown, an ad count and a progress fraction, and detach releases
 * it. adControlContent must be set, and onMediaPlayerAttached must have run, before updates,
 * tracking or detach.
 */
package com.obnomex.feature.player.presentation.mobile.control.ad

import fr.m6.m6replay.media.control.AdControl
import adcontrol.AdControlContent
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.animation.core.tween
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.ad.AdType
import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import com.obnomex.feature.player.presentation.control.ad.AdPlayingControlViewHandler
import controlview.MediaPlayerSubscriber
import widget.TouchGestureHandler
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import app.playback.MediaPlayerController
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.player.domain.config.PlayerConfig
import playercontrol.PlayerControl
import fr.m6.m6replay.media.player.PlayerState
import playerstate.PlayerStateImpl
import hu.welnovik.android.rtlmost.R as PlayerUiR
import androidx.compose.ui.text.font.FontFamily
import touch.TouchControl
import androidx.compose.animation.core.LinearEasing

class TouchAdControl @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val adPlayingControlViewHandlerFactory: AdPlayingControlViewHandler.Factory,
    private val adTaggingPlan: PlayerAdTaggingPlan,
) : TouchControl(), AdControl, PlayerControl {

    lateinit var adPlayingControlViewHandler: AdPlayingControlViewHandler

    lateinit var adControlContent: AdControlContent
    var adLinkAction: (() -> Unit)? = null

    override val isSeekable = false
    override val isAlwaysVisible = true

    /**
     * Inflated with no parent, so the root's XML layout params are not applied here.
     */
    override fun createView(context: Context): View = LayoutInflater.from(context).inflate(R.layout.layout_control_player_ad, null)

    override fun onMediaPlayerAttached(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.onMediaPlayerAttached(mediaPlayer, mediaPlayerController)

        controlView = view
        val touchAdPlayingControlView = view as TouchAdPlayingControlView
        // A new handler is made on each attach and resumed at once; detach releases it.
        adPlayingControlViewHandler = AdPlayingControlViewHandler(
            adPlayingControlViewHandlerFactory.context,
            adPlayingControlViewHandlerFactory.playerConfig,
            touchAdPlayingControlView,
            null
        )
        adPlayingControlViewHandler.resume()

        // Each player event rebinds the view; the subscription is kept in the handler's
        // subscriptions.
        MediaPlayerSubscriber(mediaPlayer) { updateControlView() }
            .subscribeIn(adPlayingControlViewHandler.subscriptions)

        // Registers itself on the view, no reference is kept
        TouchGestureHandler(view, onSingleTap = { updateControlView() })
    }

    override fun onEngineStatusChanged(playerState: PlayerState, status: PlayerEngineStatus) {
        super.onEngineStatusChanged(playerState, status)
        // Only PLAYING and PAUSED touch the handler; any other status leaves it as it was.
        when (status) {
            PlayerEngineStatus.PLAYING -> adPlayingControlViewHandler.resume()
            PlayerEngineStatus.PAUSED -> adPlayingControlViewHandler.pause()
            else -> {}
        }
    }

    override fun detach() {
        releaseControl()
        // A link listener bound earlier reads this field at click time, so after clearing it a
        // click does nothing.
        adLinkAction = null
        adPlayingControlViewHandler.release()
    }

    override fun trackAdControlContent() {
        // adControlContent is lateinit, so this throws if it was never assigned.
        adControlContent.let {
            adTaggingPlan.reportAdControlContent(it.adType, it.help)
        }
    }

    override fun onControlHidden() {
        /* noop */
    }

    override fun updateControlView() {
        super.updateControlView()

        // The subtitle uses the start text only for PREROLL and the resume text for any other
        // type; the boolean argument is false only for DAI.
        adPlayingControlViewHandler.bind(
            player, requireContext().getString(R.string.player_adTouch_message),
            requireContext().getString(R.string.player_adTitle_text),
            adControlContent.adType.let {
                if (it == AdType.PREROLL) {
                    requireContext().getString(R.string.player_adSubtitleStartUnknown_text)
                } else {
                    requireContext().getString(R.string.player_adSubtitleResumeUnknown_text)
                }
            },
            requireContext().getString(R.string.player_adPill_message),
            adControlContent.adType != AdType.DAI,
            (if (((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerAdLinkButtonEnabled") && adLinkAction != null) {
                { adLinkAction?.invoke() }
            } else {
                null
            })?.let { action -> View.OnClickListener { action() } }
        )
    }

    override fun onPlayerPositionChanged(playerState: PlayerState, position: Long) {
        // Flags come from the handler's config, not this control's playerConfig. The pill is
        // redrawn only when its flag is on, countdown or ad count is enabled and the engine is
        // PLAYING, so a paused ad keeps its last pill.
        val handler = adPlayingControlViewHandler
        val handlerPlayerConfig = handler.playerConfig as PlayerConfigImpl
        if ((handlerPlayerConfig.config as ConfigImpl).getBoolean("playerAdPillEnabled")) {
            // The pill shows up without animation during the first second
            val animationDurationMillis = if (position <= 1000L) 0 else 1000
            val config = handlerPlayerConfig.config as ConfigImpl
            if ((config.getBoolean("playerAdPillCountdownEnabled") || config.getBoolean("playerAdPillAdCountEnabled"))
                && (playerState as PlayerStateImpl).status == PlayerEngineStatus.PLAYING
            ) {
                handler.adPlayingControlViewData?.let { adPlayingControlViewData ->
                    val endAtMillis = adPlayingControlViewData.endAtMillis
                    // With endAtMillis 30000 and position 12500 this is 17500 ms.
                    val countdownRemainingTimeMillis = endAtMillis - position
                    val adPillCountdown = buildAnnotatedString {
                        if (config.getBoolean("playerAdPillCountdownEnabled")) {
                            // Formatting the millisecond count as a UTC time gives minutes and
                            // truncated seconds: 17500 shows 00:17. Minutes wrap each hour, so
                            // 3725000 shows 02:05.
                            val format: Format = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }
                            append(
                                buildAnnotatedString {
                                    // Monospace gives every digit the same width, so the text
                                    // doesn't shift as numbers change.
                                    withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) {
                                        append(format.format(countdownRemainingTimeMillis))
                                    }
                                }
                            )
                        }

                        val showAdPercentage = config.getBoolean("playerAdPillCountdownEnabled")
                        // The separator goes in only when both the countdown and the count are
                        // shown.
                        if (showAdPercentage && config.getBoolean("playerAdPillAdCountEnabled")) {
                            append(handler.context.getString(PlayerUiR.string.player_adPill_separator_message))
                        }

                        // Produces, for example, 2, then the count separator with a space on each
                        // side, then 5.
                        if (config.getBoolean("playerAdPillAdCountEnabled")) {
                            append(
                                buildAnnotatedString {
                                    withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) {
                                        append(adPlayingControlViewData.currentAdPosition.toString())
                                    }
                                    append(" ${handler.context.getString(PlayerUiR.string.player_adPill_countSeparator_message)} ")
                                    withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) {
                                        append(adPlayingControlViewData.adCount.toString())
                                    }
                                }
                            )
                        }
                    }

                    // Elapsed fraction: with durationMillis 20000 and 17500 ms remaining it is
                    // 2500 / 20000 = 0.125; without the countdown it stays 0.
                    val progress = if (config.getBoolean("playerAdPillCountdownEnabled")) {
                        val durationMillis = adPlayingControlViewData.durationMillis
                        (durationMillis - countdownRemainingTimeMillis).toFloat() / durationMillis
                    } else {
                        0f
                    }

                    (handler.adPlayingControlView as TouchAdPlayingControlView).setAdPillValues(
                        handler.adPillText?.let { AnnotatedString(it) },
                        adPillCountdown,
                        progress,
                        tween(durationMillis = animationDurationMillis, easing = LinearEasing)
                    )
                }
            }
        }
    }
}
