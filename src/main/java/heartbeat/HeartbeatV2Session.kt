package heartbeat

/**
 * The Heartbeat V2 session of a replay: the seven fields a session needs, then the optional
 * program and episode ids.
 */
data class HeartbeatV2Session(
    val serviceCode: String,
    val channelCode: String,
    val platformCode: String,
    val videoId: String,
    val clipDuration: Long,
    val clipType: String,
    val clipId: Long,
    val programId: String?,
    val episodeId: String?
)
