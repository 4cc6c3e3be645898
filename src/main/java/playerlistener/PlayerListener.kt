package playerlistener

/**
 * Told when the player starts or ends playback, and when its engine is reset.
 */
interface PlayerListener {
    fun onPlaybackStarted()

    fun onPlaybackEnded()

    fun onEngineReset()
}
