package player.breaks

import ad.playback.PlayableQueueEntry
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Turns the ads of type AD_ITEM that a break's requester emits into the queue entries that play
 * them.
 */
interface AdRequestSource<AD_ITEM> {
    fun requestAds(stream: Observable<AD_ITEM>): ObservableSource<PlayableQueueEntry>
}
