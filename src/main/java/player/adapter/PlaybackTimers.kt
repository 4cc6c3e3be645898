package player.adapter

/**
 * The stream timers used to track elapsed time between certain events.
 */
class PlaybackTimers {
    /**
     * Runs from load start until playback start.
     */
    var playbackTimer = gk.a_2()

    /**
     * The total amount of time spent paused
     */
    var pauseTimer = gk.a_2()

    /**
     * The total amount of time spent buffering
     */
    var bufferTimer = gk.a_2()

    /**
     * The total amount of time spent seeking
     */
    var seekTimer = gk.a_2()

    /**
     * Used instead of loadTimer at load start when a DefaultPlayerAdapter state has its f flag
     * set.
     */
    var startTimer = gk.a_2()

    /**
     * Runs from load start until playback stops.
     */
    var loadTimer = gk.a_2()

    var totalTimer = gk.a_2()

    var queue = ArrayList<Any>()
}
