package adtracking

/**
 * The moments of an ad's playback that AdEventTracker reports to the measurement session.
 */
sealed class AdEvent {
    object Loaded : AdEvent()
    object Started : AdEvent()
    object Paused : AdEvent()
    object Resumed : AdEvent()
    object BufferStart : AdEvent()
    object BufferEnd : AdEvent()
    object FirstQuartile : AdEvent()
    object Midpoint : AdEvent()
    object ThirdQuartile : AdEvent()
    object Completed : AdEvent()
    object EnterFullscreen : AdEvent()
    object ExitFullscreen : AdEvent()

    /** duration in ms, at the given playback speed. */
    data class Progress(val duration: Long, val playbackSpeed: Float) : AdEvent()

    /** position of the player in ms when the ad was clicked. */
    data class Clicked(val position: Long) : AdEvent()
}
