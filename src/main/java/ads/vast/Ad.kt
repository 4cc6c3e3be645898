package ads.vast

/**
 * One VAST Ad element: its id and sequence attributes, and either an InLine ad or a Wrapper that
 * points at another VAST document.
 */
data class Ad(
    var id: String? = null,
    var sequence: String? = null,
    var inLine: InLine? = null,
    var wrapper: VastWrapper? = null
)
