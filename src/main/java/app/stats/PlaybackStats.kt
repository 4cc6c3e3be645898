package app.stats

// Only the session id, both loader stats and the timestamp are kept; the other values are ignored
class PlaybackStats(
    var sessionUuid: String? = null,
    var cdnStats: CdnLoaderStats? = null,
    var p2pStats: P2PLoaderStats? = null,
    @Suppress("UNUSED_PARAMETER") p2pTotalDownloadedBytes: Long? = null,
    @Suppress("UNUSED_PARAMETER") cdnTotalDownloadedBytes: Long? = null,
    @Suppress("UNUSED_PARAMETER") getP2PLeechRatio: Double? = null,
    var timestamp: Long? = null
)
