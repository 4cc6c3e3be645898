/*
 * An ad item whose payload is a list of per-creative records, each keeping the creative, its ad,
 * wrapper ads, tracking events and time offset.
 */
package fr.m6.m6replay.media.ad.gemius

import fr.m6.m6replay.media.ad.AbstractAdItem
import fr.m6.m6replay.media.ad.AdType
import fr.m6.m6replay.media.parser.common.model.Tracking
import ads.vast.Ad
import fr.m6.m6replay.media.parser.vast.model.Creative
import app.ads.vast2.TimeOffset

class GemiusAdItem(adType: AdType, duration: Long, val gemiusAdItemInfos: List<GemiusAdItemInfo>) : AbstractAdItem(adType, duration) {
    /**
     * GemiusAdItemTransformer turns each record into one queue item.
     */
    data class GemiusAdItemInfo(val creative: Creative, val ad: Ad, val wrapperAds: List<Ad>, val trackingEvents: List<Tracking>, val timeOffset: TimeOffset)
}
