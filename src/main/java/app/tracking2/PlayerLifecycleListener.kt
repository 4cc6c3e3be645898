/*
 * Declares player state callbacks, where the four onPlayback ones default to empty bodies and the
 * rest are abstract.
 */
package app.tracking2

interface PlayerLifecycleListener {
    fun onPause()
    fun onResume()
    fun onStop()
    fun onComplete()
    fun onPlaybackResumed() {}
    fun onPlaybackPaused() {}
    fun onPlaybackStopped() {}
    fun onPlaybackStarted() {}
}
