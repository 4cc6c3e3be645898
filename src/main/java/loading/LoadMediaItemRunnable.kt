package loading

import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import com.obnomex.feature.player.domain.mediaplayer.item.MediaItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import mediaplayer.MediaLoadTask

/**
 * Loads an item in the player: what the previous item left is cleared, the item is attached to
 * the player, and its queue is built off the main thread by a [MediaLoadTask].
 */
class LoadMediaItemRunnable(
    private val type: Int,
    private val player: MediaPlayerImpl,
    private val item: MediaItem
) : Runnable {
    override fun run() {
        player.clearPlayer()
        player.currentItem = item
        item.attachController(player)
        player.setStatus(MediaPlayer.Status.LOADING)
        player.loadTask = MediaLoadTask(player, item).also { it.execute() }
    }
}
