/*
 * Queue item that, once started with a controller attached, registers a ContentRatingWarningAction
 * on the MediaFragment as its listener for PlayerLockEvent, and removes the fragment's listeners
 * on release.
 */
package fr.m6.m6replay.media.queue.item

import playback.ContentRatingWarningAction
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.model.replay.rating.ContentRating
import javax.inject.Inject
import player.PlayerLockEvent
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator

class ContentRatingWarningQueueItem(
    val deepLinkCreator: CommonDeepLinkCreator,
    val contentRating: ContentRating
) : QueueItem() {

    /**
     * Runs the base release before clearing the fragment's listeners.
     */
    override fun release() {
        super.release()

        controller?.let {
            (it as MediaFragment).removeAllListeners()
        }
    }

    override fun start() {
        super.start()

        // With no controller attached, start registers nothing.
        controller?.let {
            ContentRatingWarningAction(it, this).also { action ->
                (it as MediaFragment).addListener(
                    PlayerLockEvent::class.java,
                    action
                )
            }
        }
    }

    class Factory @Inject constructor(
        val commonDeepLinkCreator: CommonDeepLinkCreator,
    )
}
