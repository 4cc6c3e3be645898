/*
 * Mutable wrapper entry that can carry a nested VastDoc, which is null until one is set.
 */
package fr.m6.m6replay.media.parser.vast.model

data class Wrapper(var adSystem: AdSystem? = null,
                   var error: String = "",
                   var impressions: List<Impression> = ArrayList(),
                   var creatives: List<Creative>? = null,
                   var vastAdTagUri: String = "",
                   var vastDoc: VastDoc? = null
)
