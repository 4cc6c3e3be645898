/*
 * Turns a stream of ad items into playable queue entries: requestAds waits for the whole stream to
 * complete, hands the full list to transformItems in one call, then emits each result in list
 * order.
 */
package app.ads.vast

import io.reactivex.Observable
import io.reactivex.ObservableSource
import ad.playback.AdPresenter
import ad.playback.PlayableQueueEntry
import player.breaks.AdRequestSource
import tracking.Tracker2

abstract class AdTransformer<AD_ITEM, QUEUE_ITEM : AdPresenter> constructor(val vastReporter: Tracker2) :
    AdRequestSource<AD_ITEM> {

    final override fun requestAds(stream: Observable<AD_ITEM>): ObservableSource<PlayableQueueEntry> {
        // Collects all ads, transforms them and emits the resulting queue items one by one
        return stream.toList().flatMapObservable { ads: List<AD_ITEM> ->
            Observable.fromIterable<PlayableQueueEntry>(transformItems(ads))
        }
    }

    /**
     * An empty stream still calls this once, with an empty list.
     */
    abstract fun transformItems(items: List<AD_ITEM>): List<QUEUE_ITEM>

}
