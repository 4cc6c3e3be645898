package mediaplayer

import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl

/**
 * Starts the player's queue: type 0 once the queue is loaded, type 1 to play a stopped queue again.
 */
class MediaPlayerRunnable(private val player: MediaPlayerImpl, private val type: Int) : Runnable {
    override fun run() {
        player.queue?.start()
    }
}
