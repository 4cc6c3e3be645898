/*
 * Downloads and parses one VMAP document, then answers two questions from it: which break offsets
 * exist and which creatives play at a given position. The document is fetched lazily and cached,
 * so both methods and every subscriber share one request and one parse. Parsing goes through a
 * VastRequestHandler that points back at this provider, so nested VAST wrappers use the same
 * client.
 */
package app.vmap

import ads.vast.Ad
import app.ads.vast.AdRequestUrlFactory
import app.ads.vast.HttpAdRequester
import app.ads.vast.ThrowableIgnorer
import app.ads.vast2.AdBreak
import app.ads.vast2.VmapDoc
import okio.BufferedSource
import app.connection.DispatchAdapter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import fr.m6.m6replay.media.parser.common.model.Tracking
import app.tracking2.AdListener
import ads.vmap.VmapParser
import fr.m6.m6replay.media.ad.AdType
import okhttp3.OkHttpClient
import tracking.Tracker2

class VmapAdProvider(
    client: OkHttpClient,
    adRequestUrlFactory: AdRequestUrlFactory,
    val positionKey: Long?,
    val vastReporter: Tracker2,
    val adTaggingPlan: AdListener
) : HttpAdRequester<VmapDoc, GenericVmapAdItem>(client, adRequestUrlFactory) {

    /**
     * Emits each break offset converted with positionKey, whatever its value. Breaks whose offset
     * converts to null are dropped.
     */
    override fun getMidRollBreaks(): Observable<Long> =
        docObservable
            .flatMap { doc: VmapDoc -> Observable.fromIterable(doc.adBreaks) }
            .flatMap { adBreak: AdBreak ->
                adBreak.timeOffset.toMillis(positionKey)?.let {
                    Observable.just(it.toLong())
                } ?: run {
                    Observable.empty()
                }
            }

    /**
     * When loadRemote is false, nothing is fetched: the break is reported as skipped, as pre-roll
     * at position 0 and mid-roll otherwise, and the stream completes empty.
     */
    override fun requestAdItem(position: Long, loadRemote: Boolean): Observable<GenericVmapAdItem> =
        if (!loadRemote) {
            val adType = if (position == 0L) AdType.PREROLL else AdType.MIDROLL
            adTaggingPlan.onAdBreakSkipped(adType)
            Observable.empty()
        } else {
            docObservable.map { doc ->
                val adType = if (position == 0L) AdType.PREROLL else AdType.MIDROLL
                val adItemInfos = mutableListOf<GenericVmapAdItem.AdItemInfo>()
                for (adBreak in doc.adBreaks) {
                    // A break matches when its converted offset equals position, and a null offset
                    // becomes -1. Entries from all matching breaks merge into one item.
                    if (position == (adBreak.timeOffset.toMillis(positionKey) ?: -1L)) {
                        for (adSource in adBreak.adSources) {
                            for (ad in adSource.vastDoc?.ads.orEmpty()) {
                                adItemInfos.addAll(collectAdItemInfos(ad, mutableListOf(), adBreak.trackingEvents))
                            }
                        }

                        // A matching break with no ad sources fires its non-error tracking events
                        // here, because no VmapVideoAd is created to send them.
                        if (adBreak.adSources.isEmpty()) {
                            vastReporter.sendEvents(
                                adBreak.trackingEvents.filter {
                                    it.event != "error"
                                }
                            )
                        }
                    }
                }
                GenericVmapAdItem(adType, position, adItemInfos)
            }
        }

    /**
     * Searches the wrapper tree depth-first. Inline linear creatives become entries, and each
     * wrapper's ads are searched with the chain extended by that wrapper, so an inline ad under
     * two wrappers gets a two-element wrapperAds list.
     */
    private fun collectAdItemInfos(
        ad: Ad,
        wrapperAds: MutableList<Ad>,
        trackingEvents: List<Tracking>
    ): List<GenericVmapAdItem.AdItemInfo> {
        val adItemInfos = mutableListOf<GenericVmapAdItem.AdItemInfo>()
        ad.inLine?.creatives?.filter {
            it.linear != null
        }?.forEach {
            adItemInfos.add(
                GenericVmapAdItem.AdItemInfo(it, ad, wrapperAds, trackingEvents)
            )
        }
        ad.wrapper?.let {
            val chain = (wrapperAds + ad).toMutableList()
            for (vastAd in it.vastDoc?.ads.orEmpty()) {
                adItemInfos.addAll(collectAdItemInfos(vastAd, chain, trackingEvents))
            }
        }
        return adItemInfos
    }

    override fun parse(source: BufferedSource): VmapDoc {
        return VmapParser(VastRequestHandler(this)).parse(source)
    }

    /**
     * Built on first access and cached, so the download and parse run once on the IO scheduler.
     * Errors pass through DispatchAdapter before reaching subscribers.
     */
    private val docObservable: Observable<VmapDoc> by lazy {
        val url = adRequestUrlFactory.buildUrl()
        val stream = Observable.fromCallable { execute(url) }.subscribeOn(Schedulers.io())
            .doOnError(DispatchAdapter(ThrowableIgnorer, 28))
        stream.map { source -> parse(source) }
            .cache()
    }
}
