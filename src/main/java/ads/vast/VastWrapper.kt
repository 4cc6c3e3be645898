package ads.vast

import fr.m6.m6replay.media.parser.vast.model.AdSystem
import fr.m6.m6replay.media.parser.vast.model.Creative
import fr.m6.m6replay.media.parser.vast.model.Extension
import fr.m6.m6replay.media.parser.vast.model.Impression

/**
 * Wrapper is an extension to the VastAd where support for the Inline elements are not
 * required. Rather the ad response redirects to another ad tag given by [vastAdTagUri].
 *
 * All the elements of the Wrapper are mostly similar to Inline ads
 */
data class VastWrapper(
    var adSystem: AdSystem? = null,
    var error: String? = null,
    var impressions: MutableList<Impression> = mutableListOf(),
    var creatives: MutableList<Creative>? = null,
    var extensions: MutableList<Extension>? = null,
    var vastAdTagUri: String = "",
    var vastDoc: VastDoc? = null
)
