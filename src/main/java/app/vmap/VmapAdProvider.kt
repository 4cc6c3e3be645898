package app.vmap

import ads.vast.Ad
import app.ads.vast.AdRequestUrlFactory
import app.ads.vast.HttpAdRequester
import app.ads.vast.ThrowableIgnorer
import app.ads.vast2.AdBreak
import app.ads.vast2.VmapDoc
import okio.BufferedSource
import app.connection.DispatchAdapter
import app.mapping2.FunctionMapper
import app.replay.json.MediaParser
import app.premium.subscription.IndexedRxFunction
import app.rx.CallableStream
import app.rx.EmptyStream
import app.rx.FirstMappedStream
import app.rx.SchedulerPool
import app.rx.StreamCreate
import app.stream.AccountStream
import app.tasks2.MultiTaskCallable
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
) : HttpAdRequester(client, adRequestUrlFactory) {

    /**
     * Emits each break's offset resolved against positionKey. Breaks whose offset does not resolve
     * emit nothing.
     */
    override fun getMidRollBreaks(): AccountStream<Long> =
        docObservable
            .flatMap(IndexedRxFunction({ doc: VmapDoc -> AccountStream.fromIterable(doc.adBreaks) }, 23))
            .flatMap(FunctionMapper({ adBreak: AdBreak ->
                adBreak.timeOffset.resolve(positionKey)?.let {
                    AccountStream.just(it.toLong())
                } ?: run {
                    EmptyStream
                }
            }, 16))

    override fun requestAdItem(position: Long, loadRemote: Boolean): AccountStream<GenericVmapAdItem> =
        if (!loadRemote) {
            // Position 0 counts as the preroll, and any other position counts as a midroll.
            val adType = if (position == 0L) AdType.PREROLL else AdType.MIDROLL
            adTaggingPlan.onAdBreakSkipped(adType)
            EmptyStream
        } else {
            StreamCreate { doc ->
                val adType = if (position == 0L) AdType.PREROLL else AdType.MIDROLL
                val adItemInfos = mutableListOf<GenericVmapAdItem.AdItemInfo>()
                for (adBreak in doc.adBreaks) {
                    // An offset that does not resolve falls back to -1, so that break matches only
                    // a request for position -1.
                    if (position == (adBreak.timeOffset.resolve(positionKey) ?: -1)) {
                        for (adSource in adBreak.adSources) {
                            for (ad in adSource.vastDoc?.ads.orEmpty()) {
                                // Each ad starts with a fresh wrapper chain, and all its creatives
                                // share the break's tracking events.
                                adItemInfos.addAll(collectAdItemInfos(ad, mutableListOf(), adBreak.trackingEvents))
                            }
                        }

                        // A break with no ad sources has nothing to play, so its pings are sent
                        // here, except the error ones.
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

    private fun collectAdItemInfos(
        ad: Ad,
        wrapperAds: MutableList<Ad>,
        trackingEvents: List<Tracking>
    ): List<GenericVmapAdItem.AdItemInfo> {
        val adItemInfos = mutableListOf<GenericVmapAdItem.AdItemInfo>()
        // Only creatives with a linear part become items. Other creatives are skipped.
        ad.inLine?.creatives?.filter {
            it.linear != null
        }?.forEach {
            adItemInfos.add(
                GenericVmapAdItem.AdItemInfo(it, ad, wrapperAds, trackingEvents)
            )
        }
        // The wrapper is added before recursing, so ads found beneath it carry it in wrapperAds.
        ad.wrapper?.let {
            wrapperAds.add(ad)
            for (vastAd in it.vastDoc?.ads.orEmpty()) {
                adItemInfos.addAll(collectAdItemInfos(vastAd, wrapperAds, trackingEvents))
            }
        }
        return adItemInfos
    }

    override fun parse(source: BufferedSource): VmapDoc {
        // The handler lets the VMAP parser fetch and parse the VAST documents its sources point
        // to. Errors are reported through vastReporter.
        return VmapParser(VastRequestHandler(this)).parse(source)
    }

    /**
     * Built once on first use and cached, so subscribers share the result of one request instead
     * of refetching.
     */
    private val docObservable: AccountStream<VmapDoc> by lazy {
        val url = adRequestUrlFactory.buildUrl()
        val callable = MultiTaskCallable<VmapDoc?>(this, url, 6)
        val stream = CallableStream<VmapDoc?>(callable).subscribeOn(SchedulerPool.io)
            .doOnError(DispatchAdapter(ThrowableIgnorer, 28))
        FirstMappedStream(stream, FunctionMapper(MediaParser(this), 15))
            .cache()
    }
}
