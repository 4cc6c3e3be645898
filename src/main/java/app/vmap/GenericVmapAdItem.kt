/*
 * One ad break at a playback position: its type plus an entry per linear creative, holding that
 * creative's ad, its wrapper chain and the break's tracking events.
 */
package app.vmap

import ads.vast.Ad
import fr.m6.m6replay.media.parser.vast.model.Creative
import fr.m6.m6replay.media.parser.common.model.Tracking
import fr.m6.m6replay.media.ad.AdType

data class GenericVmapAdItem(
    val adType: AdType,
    val playbackPosition: Long,
    val adItemInfos: List<AdItemInfo>,
) {

    data class AdItemInfo(
        val creative: Creative,
        val ad: Ad,
        val wrapperAds: List<Ad>,
        val trackingEvents: List<Tracking>,
    )
}
