package fr.m6.m6replay.media.queue

import ad.playback.PlayableQueueEntry
import app.playback.MediaPlayerController
import fr.m6.m6replay.media.MediaPlayer

/**
 * Defines a queue whose head element can be consumed.
 */
interface Queue {

    var mediaPlayer: MediaPlayer?
    var currentItem: PlayableQueueEntry?
    val currentIndex: Int

    /**
     * To put (or remove if set to null) the instance that will process consumption.
     */
    var playbackHost: MediaPlayerController?

    /**
     * Returns the queue's status
     */
    val status: Status

    /**
     * Returns the size of the queue.
     */
    fun size(): Int

    /**
     * Starts/resumes the consumption.
     */
    fun start()

    /**
     * Pauses the consumption.
     */
    fun pause()

    /**
     * Stops the consumption.
     */
    fun stop()

    /**
     * Clears the queue.
     */
    fun clear()

    /**
     * Sets the [StatusListener]; null takes it off.
     */
    fun addStatusListener(listener: StatusListener?)

    /**
     * Listeners can only be added; this interface declares no way to remove one.
     */
    interface StatusListener {
        // Receives the emitting queue, so one listener can be registered on several queues and
        // still tell them apart.
        fun onStatusChanged(queue: Queue, status: Status)
    }

    /**
     * Defines statuses of a [Queue].
     */
    enum class Status {
        /**
         * Ordinals follow declaration order, so reordering changes any comparison or storage based
         * on them.
         */
        STOPPED,
        PAUSED,
        PLAYING,
        COMPLETED
    }
}
