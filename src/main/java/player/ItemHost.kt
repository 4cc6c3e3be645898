package player

import ad.playback.PlayableQueueEntry

/**
 * A player widget bound to the queue entry being played: it is told of each new entry, and
 * detached when the entry goes.
 */
interface ItemHost {
    fun onItemChanged(item: PlayableQueueEntry)

    fun onDetach()
}
