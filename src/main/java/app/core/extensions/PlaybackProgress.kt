package app.core.extensions

/**
 * A cast session's playback progress: the section start, the position and the duration, all in
 * milliseconds from the same origin.
 */
data class PlaybackProgress(
    val startTimeMs: Long,
    val progressMs: Long,
    val durationMs: Long
)
