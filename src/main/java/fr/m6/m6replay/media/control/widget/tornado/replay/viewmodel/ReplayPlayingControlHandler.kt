/*
 * Fills a playing-control view delegate once, at construction, with the replay's titles, a zero
 * start time and its full duration. A skip-intro button label is set only when an opening-credits
 * end time is given. Two helpers then turn millisecond times into labels and scaled progress
 * values for callers.
 */
package fr.m6.m6replay.media.control.widget.tornado.replay.viewmodel

import fr.m6.m6replay.media.formatTime
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.MediaContent
import fr.m6.tornado.player.control.PlayingControlViewDelegate
import kotlin.math.max
import kotlin.math.roundToInt

internal class ReplayPlayingControlHandler(
    media: MediaContent,
    val openingCreditsEndTimeCode: Long?,
    val playingControlViewDelegate: PlayingControlViewDelegate,
    resourceManager: ReplayControlResourceManager,
) {

    var areControlsVisible = false
    var isSkipIntroAllowed = false

    init {
        // The cast is unchecked, so a MediaContent that is not a Media throws ClassCastException
        // here.
        val replay = media as Media
        playingControlViewDelegate.titleText = replay.programTitle
        playingControlViewDelegate.subtitleText = replay.mTitle
        val leftText: String = formatTime(0L)
        playingControlViewDelegate.leftText = leftText
        val rightText: String = formatTime(replay.duration)
        playingControlViewDelegate.rightText = rightText
        if (openingCreditsEndTimeCode != null) {
            playingControlViewDelegate.extraButtonText = resourceManager.extraPlayingControlSkipIntroText
        }
    }

    /**
     * A negative time yields an empty label instead of a formatted one.
     */
    fun formatTime(timeMillis: Long) = if (timeMillis >= 0) {
        timeMillis.formatTime()
    } else {
        ""
    }

    fun computeProgress(time: Long, duration: Long, maxValue: Int) = (
        if (duration == 0L) {
            0
        } else {
            // Scales time/duration to maxValue: 30000 of 120000 with maxValue 1000 gives 250.
            // Negative results clamp to 0, and a zero duration returns 0 before any division.
            max((time.toFloat() / duration * maxValue).roundToInt(), 0)
        }
        )
}
