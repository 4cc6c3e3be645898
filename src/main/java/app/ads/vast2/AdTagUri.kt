/*
 * Holds ad tag URI content, an optional template type and VastDoc.
 */
package app.ads.vast2

import ads.vast.VastDoc

data class AdTagUri(
    val templateType: String? = null,
    val content: String,
    val vastDoc: VastDoc? = null
)
