package mediaplayer

import android.os.AsyncTask
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import com.obnomex.feature.player.domain.mediaplayer.item.MediaItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.queue.Queue

/**
 * Builds the item's queue in the background, then hands it to the player, which reports the
 * queue's statuses as its own, and posts the player's load runnable to start it.
 */
class MediaLoadTask(
    private val player: MediaPlayerImpl,
    private val item: MediaItem
) : AsyncTask<Void, Void, PlaybackQueue>() {

    override fun doInBackground(vararg params: Void?): PlaybackQueue = item.createQueue(player)

    override fun onPostExecute(queue: PlaybackQueue) {
        player.loadTask = null
        player.queue = queue
        item.setQueue(player, queue)
        queue.source = player
        queue.listener = object : Queue.StatusListener {
            override fun onStatusChanged(queue: Queue, status: Queue.Status) {
                player.setStatus(MediaPlayer.Status.valueOf(status.name))
            }
        }
        player.handler.post(player.loadRunnable)
    }
}
