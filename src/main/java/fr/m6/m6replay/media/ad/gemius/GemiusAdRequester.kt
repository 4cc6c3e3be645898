/*
 * Downloads one VMAP document from the URL the factory builds, then parses it, fetching and
 * parsing nested VAST documents as they appear, and turns its ad breaks into ad items.
 * docObservable is lazy and cached, so getItems and getMidRollBreakPositions share a single
 * download and parse per requester. Break offsets are resolved against videoDuration, and getItems
 * matches a break only when its resolved position equals the requested playback position exactly.
 */
package fr.m6.m6replay.media.ad.gemius

import fr.m6.m6replay.media.ad.AdType
import app.ads.vast.AdRequestUrlFactory
import fr.m6.m6replay.media.ad.vast.VastAdRequester
import fr.m6.m6replay.media.parser.common.model.Tracking
import ads.vast.Ad
import fr.m6.m6replay.media.parser.vast.model.VastDoc
import fr.m6.m6replay.media.parser.vmap.VmapParser
import app.ads.vast2.TimeOffset
import fr.m6.m6replay.media.parser.vmap.model.VmapDoc
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okio.BufferedSource

class GemiusAdRequester(
    client: OkHttpClient,
    adRequestUrlFactory: AdRequestUrlFactory,
    val videoDuration: Long?
) : VastAdRequester(client, adRequestUrlFactory) {
    /**
     * cache replays the parsed document, or the error, to every later subscriber, so this instance
     * never retries a failed download.
     */
    val docObservable: Observable<VmapDoc> by lazy {
        val requestUrl = adRequestUrlFactory.buildUrl()
        downloadDoc(requestUrl).map { source ->
            constructDocFromSource(source) as VmapDoc
        }.cache()
    }

    override fun constructDocFromSource(source: BufferedSource): Any {
        // The listener passes itself into parseVast, so wrappers nested at any depth are resolved
        // through the same callback.
        val onSubVast = object : OnSubVastDocAppeared {
            override fun onSubVastDocAppeared(url: String): VastDoc = parseVast(getSource(url), this)
        }
        return VmapParser(
            onSubVast,
            object : OnAdUriAppeared {
                override fun onAdUriAppeared(
                    url: String,
                    extra: String?,
                    subVastDocListener: OnSubVastDocAppeared?
                ): VastDoc = if (subVastDocListener != null) {
                    parseVast(getSource(url), subVastDocListener)
                } else {
                    parseVast(getSource(url), onSubVast)
                }
            }
        ).parse(source)
    }

    override fun getItems(playbackPosition: Long, isDummy: Boolean): Observable<GemiusAdItem> {
        // Dummy requests complete at once without touching docObservable, so no download starts.
        if (isDummy) {
            return Observable.empty()
        }
        // defer holds back the lazy URL build and download until subscription.
        return Observable.defer {
            docObservable.map { doc ->
                val adType = if (playbackPosition == 0L) {
                    AdType.PREROLL
                } else {
                    AdType.CHAPROLL
                }
                val infoList = mutableListOf<GemiusAdItem.GemiusAdItemInfo>()
                var index = 0
                doc.adBreaks.forEach { adBreak ->
                    val adBreakPosition = adBreak.timeOffset.findCorrespondingPlaybackPosition(videoDuration) ?: -1L
                    if (playbackPosition == adBreakPosition.toLong()) {
                        adBreak.adSources.forEach { adSource ->
                            adSource.vastDoc?.ads?.forEach { ad ->
                                val wrapperList = arrayListOf<Ad>()
                                infoList += transform(
                                    ad,
                                    index,
                                    wrapperList,
                                    adBreak.trackingEvents,
                                    adBreak.timeOffset
                                )
                                index++
                            }
                        }
                    }
                }
                GemiusAdItem(adType, playbackPosition, infoList)
            }
        }
    }

    /**
     * Emits the resolved position of each break whose offset resolves, with no filter on the
     * value, so a break at 0 is emitted too; these are the exact values getItems compares against.
     */
    override fun getMidRollBreakPositions(): Observable<Long> = Observable.defer {
        docObservable
            .flatMap { doc -> Observable.fromIterable(doc.adBreaks) }
            .flatMap { adBreak ->
                val adBreakPosition = adBreak.timeOffset.findCorrespondingPlaybackPosition(videoDuration)
                if (adBreakPosition != null) {
                    Observable.just(adBreakPosition.toLong())
                } else {
                    Observable.empty()
                }
            }
    }

    fun transform(
        ad: Ad,
        itemIndex: Int,
        wrapperList: ArrayList<Ad>,
        trackingEvents: List<Tracking>?,
        timeOffset: TimeOffset
    ): List<GemiusAdItem.GemiusAdItemInfo> {
        val infoList = mutableListOf<GemiusAdItem.GemiusAdItemInfo>()
        val inLineLinearCreatives = ad.inLine?.creatives?.filter { it.linear != null }
        inLineLinearCreatives?.forEach { inLineLinearCreative ->
            infoList += GemiusAdItem.GemiusAdItemInfo(
                inLineLinearCreative,
                ad,
                wrapperList,
                trackingEvents,
                timeOffset
            )
        }
        val wrapper = ad.wrapper
        if (wrapper != null) {
            wrapperList += ad
            wrapper.vastDoc?.ads?.forEach { vastWrapperAd ->
                infoList += transform(vastWrapperAd, itemIndex, wrapperList, trackingEvents, timeOffset)
            }
        }
        return infoList
    }

}
