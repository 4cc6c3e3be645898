package listener

import ad.playback.PlayableQueueEntry
import com.obnomex.feature.player.domain.queue.item.model.SplashDescriptor
import component.PlayerComponent
import fr.m6.m6replay.media.player.Player2

/**
 * What the queue's entries call on the player to show themselves: the player's view, a splash,
 * and the component of an entry.
 */
interface MediaPlayerCallback {
    fun showView()

    fun hideView()

    fun showSplash(splashDescriptor: SplashDescriptor?)

    fun clearComponent()

    fun showQueueItem(
        componentClass: Class<*>,
        queueItem: PlayableQueueEntry,
        player: Player2<*>,
        callback: (PlayerComponent, Player2<*>) -> Unit
    )

    fun showComponentForItem(
        componentClass: Class<*>,
        queueItem: PlayableQueueEntry,
        initializeBlock: (PlayerComponent, PlayableQueueEntry) -> Unit
    )
}
