package iq

import android.os.CountDownTimer
import com.obnomex.feature.player.domain.mediaplayer.PlaybackManager

/**
 * Counts a sleep timer down, once a second, into the manager's remaining sleep time; at the end it
 * pauses the player and clears the sleep mode.
 */
class SleepCountDownTimer(
    private val playbackManager: PlaybackManager,
    durationMs: Long,
) : CountDownTimer(durationMs, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        playbackManager.mutableSleepRemaining.value = millisUntilFinished
    }

    override fun onFinish() {
        playbackManager.engine?.pause()
        playbackManager.sleepTimer = null
        playbackManager.resetSleep()
    }
}
