package app.ads.vast2

import ads.vast.VastDoc

/**
 * One source of ads within an AdBreak. Content may come from vastDoc, customAdData or adTagUri.
 * All three default to null, and nothing here requires exactly one of them to be set.
 */
data class AdSource(
    /**
     * A unique ID for this source within the ad break – it must be unique between
     * all `AdSource` elements in the same `AdBreak`.
     */
    var id: String? = null,
    /**
     * A Boolean value serving as a flag that indicates whether the VAST document referred to may contain multiple ads.
     */
    var allowMultipleAds: Boolean = false,
    /**
     * A Boolean that indicates, when processing a wrapper response, to stop after following the
     * first non-empty tag in a VASTAdTagURI or VASTAdTagXML.
     */
    var followRedirects: Boolean = false,
    /**
     * The [VastDoc] referred to or in-lined by this [AdSource] element.
     */
    var vastDoc: VastDoc? = null,
    /**
     * The [CustomAdData] referred to by this [AdSource] element.
     */
    var customAdData: CustomAdData? = null,
    /**
     * The [AdTagUri] referred to by this [AdSource] element. For VAST this URI should
     * return a VAST document; for VPAID, a JavaScript file.
     */
    var adTagUri: AdTagUri? = null
) {

}
