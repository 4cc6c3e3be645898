/*
 * Lifecycle contract for queue entries: loading, playback control, looping and release. Listeners
 * are told when an entry starts, pauses, completes or fails, and each entry keeps a reference to
 * its owning queue.
 */
package ad.playback

import fr.m6.m6replay.media.queue.Queue

/**
 * 播放队列中的条目
 */
interface PlayableQueueEntry {
	fun load()

	fun reset()

	fun start()

	fun pause()

	fun setLooping(isLooping: Boolean)

	fun release()

	fun addListener(listener: Listener)

	fun removeListener(listener: Listener)

	fun attachQueue(queue: Queue)

	fun getQueue(): Queue

	/**
	 * A listener which notifies about an entry's state changes.
	 */
	interface Listener {
		fun onItemStarted(item: PlayableQueueEntry)

		fun onItemPaused(item: PlayableQueueEntry)

		fun onItemCompleted(item: PlayableQueueEntry)

		fun onItemFailed(item: PlayableQueueEntry)
	}
}
