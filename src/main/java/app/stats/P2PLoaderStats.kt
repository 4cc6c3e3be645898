/*
 * Collects peer-to-peer loader statistics, such as peer counts, transfer tallies, bandwidth,
 * recent traffic and discarded amounts, with request failures nested in a FailedRequest.
 */
package app.stats

/**
 * Every property defaults to null, and only peerId cannot be reassigned after construction.
 */
data class P2PLoaderStats(
    val peerId: String? = null,
    var activePeers: Int? = null,
    var downloadAvgBw: Long? = null,
    var downloadEnabled: Boolean? = null,
    var downloadedBytes: Long? = null,
    var downloadedSegments: Int? = null,
    var failedRequests: FailedRequest? = null,
    var lastSecondsDownloadTraffic: Long? = null,
    var lastSecondsUploadTraffic: Long? = null,
    var totalPeers: Int? = null,
    var uploadEnabled: Boolean? = null,
    var uploadedBytes: Long? = null,
    var uploadedSegments: Int? = null,
    var downloadMillis: Long? = null,
    var discardedUploadedSegment: Int? = null,
    var discardedUploadedBytes: Long? = null,
    var discardedDownloadedBytes: Long? = null
)
