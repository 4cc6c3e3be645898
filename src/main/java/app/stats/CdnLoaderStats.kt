/*
 * Groups CDN loader statistics, including a list of Cdn entries, as mutable properties that all
 * start null.
 */
package app.stats

data class CdnLoaderStats(
    var responseUUID: String? = null,
    var totalDownloadedBytes: Long? = null,
    var totalDownloadedChunks: Int? = null,
    var failures: Int? = null,
    var retries: Int? = null,
    var activeSwitching: String? = null,
    var fallback: String? = null,
    var averageBw: Long? = null,
    var cdns: List<Cdn>? = null,
    var totalLastsecondsTraffic: Long? = null
)
