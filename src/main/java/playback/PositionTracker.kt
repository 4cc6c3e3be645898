package playback

/**
 * Player capabilities that follow the content position for their host fragment
 * (fr BaseMediaPlayerFragment): started once per release, fed the host's content position, then
 * refreshed to apply it.
 */
interface PositionTracker {
    /** Whether start() has run since the host last cleared the flag. */
    var isPositionTrackerStarted: Boolean

    /** The position the host pushes before refresh(). */
    var contentPosition: Int

    fun start()

    fun refresh()
}
