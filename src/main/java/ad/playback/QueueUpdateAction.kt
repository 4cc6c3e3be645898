/*
 * Builds a PlaybackQueue from received entries and installs it on the player.
 */
package ad.playback

import fr.m6.m6replay.media.queue.PlaybackQueue

class QueueUpdateAction(private val player: AbstractQueuePlayer) : (Pair<Long, List<PlayableQueueEntry>>) -> Unit {
	override operator fun invoke(pair: Pair<Long, List<PlayableQueueEntry>>) {
		val lastPosition = pair.first
		val (_, items) = pair
		// Set before setQueue, because setQueue checks the current position against this value
		// right away.
		player.lastPosition = lastPosition
		val queue = PlaybackQueue()
		items.forEach {
			queue.currentItem = it
		}
		player.setQueue(queue)
	}
}
