package player.adapter

/**
 * The stream timers used to track elapsed time between certain events.
 */
class PlaybackTimers {
    /**
     * Runs from load start until playback start.
     */
    var playbackTimer = com.npaw.youbora.lib6.Chrono()

    /**
     * The total amount of time spent paused
     */
    var pauseTimer = com.npaw.youbora.lib6.Chrono()

    /**
     * The total amount of time spent buffering
     */
    var bufferTimer = com.npaw.youbora.lib6.Chrono()

    /**
     * The total amount of time spent seeking
     */
    var seekTimer = com.npaw.youbora.lib6.Chrono()

    /**
     * Used instead of loadTimer at load start when a DefaultPlayerAdapter state has its f flag
     * set.
     */
    var startTimer = com.npaw.youbora.lib6.Chrono()

    /**
     * Runs from load start until playback stops.
     */
    var loadTimer = com.npaw.youbora.lib6.Chrono()

    var totalTimer = com.npaw.youbora.lib6.Chrono()

    var queue = ArrayList<Any>()
}
