package app.ads.vast

import a60.m_2
import a60.p_2
import ad.playback.AdPresenter
import ad.playback.PlayableQueueEntry
import l60.e_2
import player.breaks.AdRequestSource
import tracking.VastReporter

abstract class AdTransformer<AD_ITEM, QUEUE_ITEM : AdPresenter> constructor(val vastReporter: VastReporter) :
    AdRequestSource<AD_ITEM> {

    /**
     * Final so subclasses only supply transformItems, which always receives the whole collected
     * list rather than single ads.
     */
    final override fun requestAds(stream: m_2<AD_ITEM>): p_2<PlayableQueueEntry> {
        // Collects all ads, transforms them and emits the resulting queue items one by one
        return e_2(stream.I()) { ads: List<AD_ITEM> ->
            m_2.r<PlayableQueueEntry>(transformItems(ads))
        }
    }

    abstract fun transformItems(items: List<AD_ITEM>): List<QUEUE_ITEM>

}
