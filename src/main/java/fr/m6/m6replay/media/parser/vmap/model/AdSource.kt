/*
 * Holds one ad source's attributes and any inline VAST document, custom ad data or ad tag URI.
 */
package fr.m6.m6replay.media.parser.vmap.model

import fr.m6.m6replay.media.parser.vast.model.VastDoc

data class AdSource(
    var id: String? = null,
    var allowMultipleAds: Boolean = false,
    var followRedirects: Boolean = false,
    var vastDoc: VastDoc? = null,
    var customAdData: CustomAdData? = null,
    var adTagUri: AdTagUri? = null
)
