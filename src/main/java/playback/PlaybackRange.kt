package playback

/**
 * The part of a media that plays, from start to end (ms), whose length ContentAdvisoryViewHandler
 * reads to show the ending advisory.
 */
data class PlaybackRange(val start: Long, val end: Long)
