/*
 * Holds the parsed fields of a VAST InLine ad as mutable properties that are filled in after
 * construction.
 */
package ads.vast

import fr.m6.m6replay.media.parser.vast.model.AdSystem
import fr.m6.m6replay.media.parser.vast.model.Creative
import fr.m6.m6replay.media.parser.vast.model.Extension
import fr.m6.m6replay.media.parser.vast.model.Impression

/**
 * Creatives and extensions default to null, unlike impressions, so callers must null-check them.
 */
data class InLine(
    var adSystem: AdSystem? = null,
    var adTitle: String = "",
    var error: String? = null,
    var description: String = "",
    var survey: String = "",
    var pricing: Pricing? = null,
    var impressions: MutableList<Impression> = mutableListOf(),
    var creatives: List<Creative>? = null,
    var extensions: List<Extension>? = null
)
