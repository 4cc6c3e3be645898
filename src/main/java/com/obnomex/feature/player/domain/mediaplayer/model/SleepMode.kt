package com.obnomex.feature.player.domain.mediaplayer.model

import java.util.concurrent.TimeUnit

/**
 * When playback goes to sleep: never, after a countdown, at the end of the track, or at the end of
 * the chapter playing when the mode was chosen.
 */
sealed class SleepMode {
    object Off : SleepMode()

    object EndOfTrack : SleepMode()

    data class Timer(val durationMs: Long) : SleepMode()

    data class EndOfChapterMode(val chapterIndex: Int) : SleepMode()

    companion object {
        /** A countdown of the given length; a length of 0 is the "off" option. */
        fun from(value: Long, unit: TimeUnit): SleepMode =
            if (value > 0L) Timer(unit.toMillis(value)) else Off
    }
}
