package player.adapter

/**
 * PlayerAdapter class abstracts the common parts of a media player.
 * Subclasses override the 'get' methods for video/player info.
 */
open class PlayerAdapter<PlayerT>(var player: PlayerT) {

    var tracker: ProgressTracker? = null

    var media: com.npaw.youbora.lib6.plugin.Plugin? = null

    /**
     * createState() runs in this constructor, before subclass fields are initialised, so an
     * override must not read subclass properties.
     */
    var state = createState()

    var counters:PlaybackTimers = PlaybackTimers()

    var eventListeners = ArrayList<EventListener>()

    interface EventListener {
        fun onError(params:Map<String, String>)
        fun onSeekEnd(params:Map<String, String>)
        fun onResume(params:Map<String, String>)
        fun onPlayStart(params:Map<String, String>)
        fun onSeekStart()
        fun onLoadStart(params:Map<String, String>)
        fun onStop(params:Map<String, String>)
        fun onPause(params:Map<String, String>)
    }

    companion object {

        /**
         * Reports an error to the event listeners, unless it matches one of the ignored entries.
         * Playback is stopped for every matching entry of the second list.
         * @param error Error showed as an event.
         * @param errorMsg Error message.
         * @param errorCode Associated error code.
         * @param exception Exception data.
         */
        fun reportError(
            adapter: PlayerAdapter<*>,
            error: String? = null,
            errorMsg: String? = null,
            errorCode: String? = null,
            exception: Exception? = null
        ) {

            // An error matching any V0 entry is dropped before listeners hear it; a null error
            // never matches, so it is always reported.
            if (adapter.media?.options?.ignoreErrors?.any { error != null && error.contains(it, false) } == true) {
                return
            }

            // Listeners get onError before any pause below triggers onStop.
            adapter.notifyError(com.npaw.youbora.lib6.YouboraUtil.buildErrorParams(error, errorMsg, errorCode))

            // pauseWithEmptyParams runs once per matching entry, so several matches call it
            // several times.
            adapter.media?.options?.fatalErrors?.forEach {
                if (error != null && error.contains(it, false)) {
                    pauseWithEmptyParams(adapter)
                }
            }

        }

        /**
         * Reports a fatal error to the event listeners, unless it matches one of the ignored entries.
         * Playback is stopped unless the error matches one of the non-fatal entries.
         * @param error Error showed as an event.
         * @param errorMsg Error message.
         * @param errorCode Associated error code.
         * @param exception Exception data.
         */
        fun reportFatalError(
            adapter: PlayerAdapter<*>,
            error: String? = null,
            errorMsg: String? = null,
            errorCode: String? = null,
            exception: Exception? = null
        ) {

            if (adapter.media?.options?.ignoreErrors?.any { error != null && error.contains(it, false) } == true) {
                return
            }

            adapter.notifyError(com.npaw.youbora.lib6.YouboraUtil.buildErrorParams(error, errorMsg, errorCode))

            // A match here still reports the error but keeps playback going.
            if (adapter.media?.options?.nonFatalErrors?.any { error != null && error.contains(it, false) } == true) {
                return
            }

            pauseWithEmptyParams(adapter)

        }

        fun pauseInternal(adapter:PlayerAdapter<*>) {
            val params = HashMap<String, String>()
            val state = adapter.state

            // state.b is set by notifyStart, so nothing happens before playback starts; state.c
            // makes repeated calls notify only once.
            if (state.isJoined) {
                if (!state.isPaused) {
                    state.isPaused = true
                    adapter.counters.pauseTimer.start()
                    for (listener in adapter.eventListeners) {
                        listener.onPause(params)
                    }
                }
            }
        }

        /**
         * Resetting lastPosition to 0.0 stops the next tick from reading the resume jump as a
         * buffer or seek, since both need lastPosition above 0.0.
         */
        fun resumeInternal(adapter:PlayerAdapter<*>) {
            val params = HashMap<String, String>()
            val state = adapter.state
            if (state.isJoined) {
                if (state.isPaused) {
                    state.isPaused = false
                    adapter.counters.pauseTimer.stop()
                    adapter.tracker?.lastPosition = 0.0
                    for (listener in adapter.eventListeners) {
                        listener.onResume(params)
                    }
                }
            }
        }

        /**
         * Skipped while already buffering (e) or in seek mode (d); listeners receive onSeekStart
         * here.
         */
        fun startBuffering(adapter:PlayerAdapter<*>, flag: Boolean, params: Map<String, String> = HashMap()) {
            if (adapter.state.isJoined) {
                val state = adapter.state
                if (!state.isBuffering && !state.isSeeking) {
                    adapter.counters.bufferTimer.start()
                    adapter.state.isBuffering = true
                    for (listener in adapter.eventListeners) {
                        listener.onSeekStart()
                    }
                }
            }
        }

        /**
         * Listeners receive onSeekEnd when buffering ends; the call does nothing unless e is set.
         */
        fun endBuffering(adapter:PlayerAdapter<*>) {
            val params = HashMap<String, String>()
            if (adapter.state.isJoined) {
                val state = adapter.state
                if (state.isBuffering) {
                    state.isBuffering = false
                    adapter.counters.bufferTimer.stop()
                    for (listener in adapter.eventListeners) {
                        listener.onSeekEnd(params)
                    }
                }
            }
        }

        fun startWithEmptyParams(adapter:PlayerAdapter<*>) {
            adapter.notifyStart(HashMap())
        }

        fun loadStartWithEmptyParams(adapter: PlayerAdapter<*>) {
            adapter.notifyLoadStart(HashMap())
        }

        fun pauseWithEmptyParams(adapter:PlayerAdapter<*>) {
            adapter.notifyPause(HashMap())
        }
    }

    init {
        // Runs during the superclass constructor, so an overriding getAdapterVersion must not rely
        // on subclass state.
        com.npaw.youbora.lib6.YouboraLog.notice("Adapter " + getAdapterVersion() + " with lib 6.8.4 is ready.")
    }

    open fun onPrepare() {

    }

    /**
     * Notifies the event listeners of an error.
     */
    fun notifyError(params: Map<String, String>) {
        eventListeners.forEach { it.onError(params) }
    }

    /**
     * Notifies the event listeners that playback has started.
     */
    open fun notifyStart(params: Map<String, String>) {
        val playbackState = state
        // Needs state.a from notifyLoadStart, and fires once because state.b is then true.
        if (playbackState.isStarted && !playbackState.isJoined) {
            val progressTracker = tracker
            if (progressTracker != null) {
                val trackedMedia = progressTracker.adapter.media
                var liveOption = false
                val isLive = trackedMedia?.getIsLive() ?: false
                val channel = trackedMedia?.options
                if (trackedMedia != null) {
                    liveOption = channel?.contentIsLiveNoMonitor ?: false
                }
                // timer.a() is skipped only when media.B() and h.O are both true; a null media
                // counts as false for both.
                if (!(isLive && liveOption)) {
                    progressTracker.timer?.start()
                }
            }
            state.isJoined = true
            counters.playbackTimer.stop()
            eventListeners.forEach { it.onPlayStart(params) }
        }

    }

    fun notifyLoadStartWithoutParams() {
        loadStartWithEmptyParams(this)
    }

    fun notifyPauseWithoutParams() {
        pauseWithEmptyParams(this)
    }

    /**
     * Notifies the event listeners that the stream has started loading.
     */
    open fun notifyLoadStart(params: Map<String, String>) {
        // A repeated load start is dropped only when media.t is true; otherwise the timer calls
        // below run again.
        val isExitedStream = media?.t ?: false
        if (state.isStarted && isExitedStream) {
            return
        }
        state.isStarted = true
        // This cast throws if a DefaultPlayerAdapter subclass makes createState return another
        // type.
        if (this is DefaultPlayerAdapter<*> && (state as com.npaw.youbora.lib6.adapter.AdFlags).isAdInitiated) {
            counters.playbackTimer.start()
            counters.startTimer.stop()
        } else {
            counters.playbackTimer.start()
            counters.loadTimer.start()
        }
        eventListeners.forEach { it.onLoadStart(params) }
    }

    /**
     * Notifies the event listeners that playback has stopped and resets the timers.
     */
    open fun notifyPause(params: MutableMap<String, String>) {
        // Once an ad is initiated, a default adapter stops even when no load start was seen.
        val isContinuous = this is DefaultPlayerAdapter<*> && (state as com.npaw.youbora.lib6.adapter.AdFlags).isAdInitiated
        if (state.isStarted || isContinuous) {
            tracker?.stop()
            val currentState = state
            // state.c is read before currentState.a() so the pause duration reflects the state as
            // it was before that call.
            val playing = currentState.isPaused
            currentState.reset()
            if (playing) {
                // Written into the caller's map, which listeners then receive in onStop.
                params["pauseDuration"] = counters.pauseTimer.getDeltaTime(false).toString()
            }
            counters.loadTimer.stop()
            counters.playbackTimer.reset()
            counters.pauseTimer.reset()
            counters.bufferTimer.reset()
            counters.seekTimer.reset()
            counters.startTimer.reset()
            // Listeners hear onStop only after every timer has been updated.
            eventListeners.forEach { it.onStop(params) }
        }
    }

    /**
     * Duration of what is currently playing, or null if it can't be found.
     */
    open fun getContentDuration():Long? = null

    /**
     * The position of what has been buffered so far.
     */
    open fun getBufferedPosition():Double? = null

    /**
     * The ID of what is currently playing.
     */
    open fun getContentId():String? = null

    /**
     * The title of what is currently playing.
     */
    open fun getContentTitle():String? = null

    /**
     * The current position of the player, in seconds.
     */
    open fun getPlayheadPosition():Double? = null

    open fun getChannelName():String? = null

    open fun getProgramName():String? = null

    /**
     * The type of the content.
     */
    open fun getContentType():String? = null

    /**
     * The version of this adapter.
     */
    open fun getAdapterVersion():String = "6.8.4-generic"

    /**
     * Returns an instance of the player state.
     */
    open fun createState() = com.npaw.youbora.lib6.adapter.PlaybackFlags()
}
