package player.breaks

import ad.playback.PlayableQueueEntry
import app.policy.TimeGate
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The breaks of one media item: the requester announces the break positions and loads the ads of
 * a break, the transformer turns them into queue entries. Each break is asked for once; while the
 * time gate holds the ads back (capping), the requester is told to skip the break.
 */
open class DefaultBreakSource<AD_ITEM, AD_REQUESTER : RequestCancelable<AD_ITEM>, AD_ITEM_TRANSFORMER : AdRequestSource<AD_ITEM>>(
    @JvmField val requester: AD_REQUESTER,
    @JvmField val transformer: AD_ITEM_TRANSFORMER,
    @JvmField val timeGate: TimeGate?
) : BreakSource {

    /**
     * The subscription to the requester's break positions, made on the first observeBreakAt.
     */
    @JvmField
    var source: BreakSubscription? = null

    /**
     * The break positions already asked for.
     */
    @JvmField
    var tracker: MutableSet<Long>? = null

    /**
     * Emits the break reached at position with its entries, once per break; emits nothing when no
     * new break is reached or the break has no ads.
     */
    override fun observeBreakAt(position: Long): Observable<Pair<Long, List<PlayableQueueEntry>>> {
        val subscription = source ?: BreakSubscription(requester.getMidRollBreaks()).also { source = it }
        val requested = tracker ?: mutableSetOf<Long>().also { tracker = it }
        // The break positions are looked up once the requester has announced them.
        return subscription.announced.andThen(Observable.defer {
            val breakPosition = subscription.lastBreakUpTo(position)
            if (breakPosition == null || !synchronized(requested) { requested.add(breakPosition) }) {
                return@defer Observable.empty()
            }
            // isFrozen is true once the capping window since the last break is over.
            val loadRemote = timeGate?.isFrozen ?: true
            Observable.wrap(transformer.requestAds(requester.requestAdItem(breakPosition, loadRemote)))
                .toList()
                .filter { it.isNotEmpty() }
                .map { breakPosition to it }
                .toObservable()
        }).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Lets go of the break positions and of the breaks already asked for.
     */
    override fun refresh() {
        source?.dispose()
        source = null
        tracker = null
    }
}
