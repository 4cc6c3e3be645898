/*
 * Holds the player's state in state flows for observers and passes user commands to the attached
 * Player2 engine. Commands go out through engine, and the engine's onStatusChanged and onProgress
 * callbacks write state back, so playbackState mostly moves only when the engine reports it;
 * stop() is the exception. Sleep handling spans setSleepMode, the countdown timer and onProgress,
 * which recomputes the remaining time on each tick for the end-of-track and end-of-chapter modes.
 * Audio focus is requested when the engine reports playing and abandoned on pause or end.
 */
package com.obnomex.feature.player.domain.mediaplayer

import android.os.CountDownTimer

import fr.m6.m6replay.media.AudioFocusManager
import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import com.obnomex.feature.player.domain.mediaplayer.model.PlaybackContent

import iq.SleepCountDownTimer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import com.obnomex.feature.player.domain.mediaplayer.model.SleepMode

import ue.ChapterUtils

import player.analytics.PlayerEventListener
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.player.Player2

@Singleton
class PlaybackManager @Inject constructor(val audioFocusManager: AudioFocusManager) :
    PlaybackControls,
    PlayerEventListener {

    enum class PlaybackState { IDLE, LOADING, PAUSED, PLAYING, BUFFERING }

    /**
     * Null until assigned from outside. While it is null, engine calls are skipped, but the state
     * updates next to them still run.
     */
    var engine: Player2<*>? = null

    val mutablePlaybackState = MutableStateFlow(PlaybackState.IDLE)
    val playbackState: StateFlow<PlaybackState> = mutablePlaybackState.asStateFlow()

    val mutablePosition = MutableStateFlow(0L)
    val position: StateFlow<Long> = mutablePosition.asStateFlow()

    /**
     * Starts at 1, and seekForward clamps to it, so before the first progress tick a forward seek
     * targets at most 1 ms.
     */
    val mutableDuration = MutableStateFlow(1L)
    val duration: StateFlow<Long> = mutableDuration.asStateFlow()

    val mutableContent = MutableStateFlow<PlaybackContent?>(null)
    val content: StateFlow<PlaybackContent?> = mutableContent.asStateFlow()

    val mutableSpeed = MutableStateFlow(1f)
    val speed: StateFlow<Float> = mutableSpeed.asStateFlow()

    val mutableSleepRemaining = MutableStateFlow(0L)
    val sleepRemaining: StateFlow<Long> = mutableSleepRemaining.asStateFlow()

    val mutableSleepTarget = MutableStateFlow<Long?>(null)
    val sleepTarget: StateFlow<Long?> = mutableSleepTarget.asStateFlow()

    /**
     * next and previous look up content here by equality and do nothing when it isn't found.
     */
    val mutableQueue = MutableStateFlow<List<PlaybackContent>>(emptyList())
    val queue: StateFlow<List<PlaybackContent>> = mutableQueue.asStateFlow()

    val isPlaying: Flow<Boolean> = playbackState.map { it == PlaybackState.PLAYING }
    val isBuffering: Flow<Boolean> = playbackState.map { it == PlaybackState.BUFFERING }

    val mutableControlsVisible = MutableStateFlow(true)
    val controlsVisible: StateFlow<Boolean> = mutableControlsVisible.asStateFlow()

    val playerListener = PlayerListener(this)

    /**
     * Set only for SleepMode.Timer; every other mode cancels and clears it in setSleepMode.
     */
    var sleepTimer: CountDownTimer? = null

    override fun seekTo(positionMs: Long) {
        engine?.seekTo(positionMs)
    }

    override fun togglePlayPause() {
        // Any state but PLAYING, BUFFERING included, calls play(). playbackState itself changes
        // only when the engine reports the new status.
        if (playbackState.value == PlaybackState.PLAYING) {
            engine?.pause()
        } else {
            engine?.play()
        }
    }

    // The queue item after (or before) the current content becomes the current content, from
    // its start; at either end of the queue nothing changes.
    override fun next() {
        moveInQueue(1)
    }

    override fun previous() {
        moveInQueue(-1)
    }

    private fun moveInQueue(step: Int) {
        val items = queue.value
        // indexOf uses equals, so when the same item is queued twice the first one counts.
        val index = items.indexOf(content.value)
        if (index == -1) {
            return
        }
        // getOrNull gives null past either end, for example index 0 with step -1, so content stays
        // as it is.
        items.getOrNull(index + step)?.let {
            mutableContent.value = it
            // Position is zeroed at once instead of waiting for the next progress tick.
            mutablePosition.value = 0L
            seekTo(0L)
        }
    }

    override fun stop() {
        engine?.stop()
        // Sets IDLE directly rather than waiting for an IDLE or CLOSED callback.
        mutablePlaybackState.value = PlaybackState.IDLE
    }

    // Skips SEEK_FORWARD_MS ahead, but not past the end.
    override fun seekForward() {
        // For example, position 95000 with duration 100000 seeks to 100000, not 105000.
        seekTo((position.value + SEEK_FORWARD_MS).coerceAtMost(duration.value))
    }

    override fun setPlaybackSpeed(speed: Float) {
        engine?.setPlaybackSpeed(speed)
        // Recorded even with no engine; each onProgress tick overwrites it with the engine's
        // reported speed.
        mutableSpeed.value = speed
    }

    override fun toggleControls() {
        mutableControlsVisible.value = !mutableControlsVisible.value
    }

    override fun onStatusChanged(playerState: PlayerState, status: PlayerEngineStatus) {
        when (status) {
            PlayerEngineStatus.PLAYING -> {
                audioFocusManager.requestAudioFocus()
                mutablePlaybackState.value = PlaybackState.PLAYING
            }
            PlayerEngineStatus.PAUSED -> {
                mutablePlaybackState.value = PlaybackState.PAUSED
                audioFocusManager.abandonAudioFocus()
            }
            PlayerEngineStatus.BUFFERING -> mutablePlaybackState.value = PlaybackState.BUFFERING
            PlayerEngineStatus.LIVE_PLAYING -> {
                // Live playback only refreshes position; playbackState keeps its previous value.
                val livePosition = playerState.getCurrentPosition()
                mutablePosition.value = livePosition
            }
            PlayerEngineStatus.IDLE, PlayerEngineStatus.ENDED, PlayerEngineStatus.CLOSED -> {
                mutablePlaybackState.value = PlaybackState.IDLE
                audioFocusManager.abandonAudioFocus()
            }
            else -> {
            }
        }
    }

    override fun onProgress(playerState: PlayerState, playedTime: Long) {
        mutablePosition.value = playedTime
        // Duration and speed are read again from the engine on each tick.
        mutableDuration.value = playerState.getDuration()
        mutableSpeed.value = playerState.getPlaybackSpeed()
        // Timer and Off modes change nothing here.
        when (sleepMode) {
            is SleepMode.EndOfTrack -> {
                // For example, duration 300000 at played time 240000 leaves 60000 ms.
                mutableSleepRemaining.value = playerState.getDuration() - playedTime
            }
            is SleepMode.EndOfChapterMode -> {
                val sleepMode = sleepMode as SleepMode.EndOfChapterMode
                val chapters = (content.value as PlaybackContent).chapters
                val currentChapterIndex = ChapterUtils.findChapterIndex(mutablePosition.value, chapters)
                // The stored index comes from setSleepMode; a match means playback is still inside
                // the chosen chapter.
                if (sleepMode.chapterIndex == currentChapterIndex) {
                    ChapterUtils.findChapter(mutablePosition.value, chapters)?.let {
                        // Chapter tcEndInSeconds is in seconds and the position in ms: endTime 120 at
                        // position 115000 leaves 5000 ms; past the end this clamps to 0.
                        mutableSleepRemaining.value =
                            (TimeUnit.SECONDS.toMillis(it.tcEndInSeconds.toLong()) - mutablePosition.value)
                                .coerceAtLeast(0)
                    }
                } else {
                    // Playback left the chosen chapter: pause at its end and clear the sleep mode.
                    chapters.getOrNull(sleepMode.chapterIndex)?.let {
                        engine?.pause()
                        // Converts tcEndInSeconds from seconds to ms for the seek target, for example 120
                        // becomes 120000.
                        seekTo(it.tcEndInSeconds * 1000L)
                    }
                    // Runs even when the chosen index has no chapter, so the mode is cleared
                    // either way.
                    resetSleep()
                }
            }
            else -> {}
        }
    }

    companion object {
        const val SEEK_FORWARD_MS = 10_000L
    }


    /**
     * Sets the mode to Off and zeroes the remaining time. Unlike setSleepMode(Off), it doesn't
     * cancel sleepTimer.
     */
    fun resetSleep() {
        mutableSleepRemaining.value = 0L
        sleepMode = SleepMode.Off
    }

    /**
     * Read by onProgress on every tick to pick the sleep behaviour.
     */
    private var sleepMode: SleepMode = SleepMode.Off

    fun setSleepMode(sleepMode: SleepMode) {
        // Assigned first so onProgress sees the new mode; EndOfChapterMode is replaced again
        // below.
        this.sleepMode = sleepMode
        when (sleepMode) {
            is SleepMode.Timer -> {
                // The old countdown is cancelled before a new one starts, so the previous one
                // doesn't keep running.
                sleepTimer?.cancel()
                sleepTimer = SleepCountDownTimer(this, sleepMode.durationMs).start()
            }
            SleepMode.EndOfTrack -> {
                sleepTimer?.cancel()
                sleepTimer = null
            }
            is SleepMode.EndOfChapterMode -> {
                sleepTimer?.cancel()
                sleepTimer = null
                // The index in the passed mode is ignored; the chapter holding the current
                // position is stored instead.
                val currentChapterIndex = ChapterUtils.findChapterIndex(
                        mutablePosition.value,
                        (content.value as PlaybackContent).chapters
                    )
                this.sleepMode = SleepMode.EndOfChapterMode(currentChapterIndex)
            }
            SleepMode.Off -> {
                mutableSleepRemaining.value = 0L
                sleepTimer?.cancel()
                sleepTimer = null
            }
        }
    }
}
