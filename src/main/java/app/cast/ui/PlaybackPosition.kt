package app.cast.ui

/**
 * Where the remote media is, in milliseconds: its position between the start and end of its range.
 */
data class PlaybackPosition(val position: Long, val start: Long, val end: Long)
