package ads.vast

/**
 * Impressions default to an empty list, while absent creatives or extensions stay null.
 */
data class InLine(
    var adSystem: AdSystem? = null,
    var adTitle: String = "",
    var error: String? = null,
    var description: String = "",
    var survey: String = "",
    var pricing: Pricing? = null,
    var impressions: List<Impression> = mutableListOf(),
    var creatives: List<Creative>? = null,
    var extensions: List<Extension>? = null
)
