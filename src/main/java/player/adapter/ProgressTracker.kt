/*
 * Infers buffering and seeking from playhead progress: a timer calls tick, which compares how far
 * the adapter's playhead moved with the real time since the previous tick. Too little movement
 * starts buffering, too much enters seek mode, and normal movement ends whichever is active.
 * PlayerAdapter may start the timer in notifyStart and stops it in notifyPause.
 */
package player.adapter

import kotlin.math.abs

/**
 * Detects buffering or seek events automatically from the playhead progress.
 */
open class ProgressTracker(val adapter: PlayerAdapter<*>,
                      flags: Int,
                      interval: Int
) {
    companion object
    val stopwatch = com.npaw.youbora.lib6.Chrono()
    // Bit 1 enables buffer detection, bit 2 enables seek detection
    private val bufferingEnabled = (flags and 1) == 1
    /**
     * Seek detection also needs a SeekablePlayerAdapter, because enterSeekMode and exitSeekMode
     * accept only that type.
     */
    private val seekable = ((flags and 2) == 2) && (adapter is SeekablePlayerAdapter<*>)
    var intervalMs = 0
    var timer: com.npaw.youbora.lib6.Timer? = null
    var lastPosition = 0.0

    /**
     * Call this method to stop the internal timer.
     */
    fun stop() {
        timer?.stop()
    }

    /**
    * To be called at regular intervals
    */
    private fun tick() {
        val now = stopwatch.stop()
        stopwatch.start()
        // With 800 ms between ticks, under 400 ms of playhead movement counts as buffering and
        // over 1600 ms counts as a seek.
        val threshold = now * 0.5
        val seekThreshold = now * 2.0
        val currentTime = adapter.getPlayheadPosition() ?: 0.0
        val diff = abs(lastPosition - currentTime) * 1000

        if (diff < threshold) { // Likely a buffer
            // A lastPosition of 0 means there is no baseline yet (first tick, or after resume or
            // seek exit), so no buffer is reported.
            if (bufferingEnabled && lastPosition > 0.0) {
                val trackedAdapter = adapter
                val state = trackedAdapter.state
                if (!state.isPaused) {
                    if (!state.isSeeking) {
                        PlayerAdapter.startBuffering(trackedAdapter, false)
                    }
                }
            }
        } else if (diff > seekThreshold) {
            if (seekable) {
                if (lastPosition > 0.0) {
                    SeekablePlayerAdapter.enterSeekMode(adapter as SeekablePlayerAdapter<*>)
                }
            }
        } else { // Regular progress
            val trackedAdapter = adapter
            if (seekable && trackedAdapter.state.isSeeking) {
                SeekablePlayerAdapter.exitSeekMode(trackedAdapter as SeekablePlayerAdapter<*>)
            } else if (bufferingEnabled && trackedAdapter.state.isBuffering) {
                PlayerAdapter.endBuffering(trackedAdapter)
            }
        }
        lastPosition = currentTime
    }

    init {
        // A non-positive interval falls back to 800 ms, so the check below always passes and the
        // timer is always created.
        this.intervalMs = if (interval <= 0) 800 else interval
        if (this.intervalMs > 0) {
            timer = com.npaw.youbora.lib6.Timer(object : com.npaw.youbora.lib6.Timer.TimerEventListener {
                override fun onTimerEvent(time: Long) {
                    this@ProgressTracker.tick()
                }
            }, intervalMs)
        }
    }
}
