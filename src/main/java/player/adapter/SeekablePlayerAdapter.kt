package player.adapter

/**
 * PlayerAdapter subclass to use for players that feature a seekable source.
 */
open class SeekablePlayerAdapter<PlayerT>(player: PlayerT) : PlayerAdapter<PlayerT>(player) {

    /**
     * Only listeners of this subtype hear seek mode enter and exit; plain EventListeners are
     * skipped.
     */
    interface SeekEventListener : EventListener {
        fun onSeekModeExit(params:Map<String, String>)
        fun onSeekModeEnter()
    }
    companion object {

        /**
         * Call this method to initialize the seeking workflow.
         * Note this method is automatically called by the ProgressTracker,
         * but it could also be called from the adapter.
         * @param convertBuffer Whether an ongoing buffer is converted into a seek.
         */
        fun enterSeekMode(adapter: SeekablePlayerAdapter<*>, convertBuffer: Boolean = true) {
            // Skipped only when media.B() and h.N are both true; a null media or channel does not
            // block it.
            if (adapter.media?.getIsLive() != true || adapter.media?.options?.contentIsLiveNoSeek != true) {
                // Needs playback started (b) and not already in seek mode (d).
                if (adapter.state.isJoined && !adapter.state.isSeeking) {
                    if (!adapter.state.isBuffering) {
                        adapter.counters.seekTimer.start()
                    } else if (!convertBuffer) {
                        return
                    } else {
                        com.npaw.youbora.lib6.YouboraLog.notice("Converting current buffer to seek")
                        // Order matters: bufferTimer.a() is taken before bufferTimer.d() is
                        // applied.
                        adapter.counters.seekTimer = adapter.counters.bufferTimer.copy()
                        adapter.counters.bufferTimer.reset()
                        adapter.state.isBuffering = false
                    }

                    adapter.state.isSeeking = true
                    adapter.eventListeners.forEach {
                        if (it is SeekEventListener) {
                            it.onSeekModeEnter()
                        }
                    }
                }
            }
        }

        /**
         * Call this method to exit the seeking workflow.
         * This method is automatically called by the ProgressTracker,
         * but it could also be called from the adapter.
         */
        fun exitSeekMode(adapter: SeekablePlayerAdapter<*>) {
            val params = HashMap<String, String>()
            if (adapter.media?.getIsLive() != true || adapter.media?.options?.contentIsLiveNoSeek != true) {
                if (adapter.state.isJoined && adapter.state.isSeeking) {
                    adapter.state.isSeeking = false
                    adapter.counters.seekTimer.stop()
                    // Resetting lastPosition to 0.0 keeps the next tick from starting a buffer or
                    // another seek from this jump.
                    adapter.tracker?.lastPosition = 0.0
                    adapter.eventListeners.forEach {
                        if (it is SeekEventListener) {
                            it.onSeekModeExit(params = params)
                        }
                    }
                }
            }
        }
    }

    /**
     * The current playback rate of the player.
     */
    open fun getPlaybackSpeed():Double = if(state.isPaused) 0.0 else 1.0

    /**
     * The streaming protocol used.
     */
    open fun getStreamType():String? = null

    /**
     * The video bitrate of the current segment being played.
     */
    open fun getVideoBitrate():Int? = null

    /**
     * The position to where the player is seeking.
     */
    open fun getSeekPosition():Double? = null

    /**
     * Indicates if the stream is live or not. Returns true, false or null if it can't be verified.
     */
    open fun isLive():Boolean? = null

    /**
     * The duration of the seek.
     */
    open fun getSeekDuration():Double? = null

    /**
     * The start of the window for live streams.
     */
    open fun getWindowStart():Long? = null

    /**
     * The end of the window for live streams.
     */
    open fun getWindowEnd():Long? = null

    /**
     * The audio codec used by content. For example, “AAC”, “AC3”, “ALAC”, “MP3”.
     */
    open fun getAudioCodec():String? = null

    /**
     * The video codec used by the content. For example, “H264”, “H265”.
     */
    open fun getVideoCodec():String? = null
}
