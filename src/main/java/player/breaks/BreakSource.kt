package player.breaks

import ad.playback.PlayableQueueEntry
import io.reactivex.Observable

/**
 * The ad breaks of one media item: observeBreakAt emits the position reached and the entries to
 * queue there; refresh lets go of what the source holds when the item is released.
 */
interface BreakSource {
    fun observeBreakAt(position: Long): Observable<Pair<Long, List<PlayableQueueEntry>>>

    fun refresh()
}
