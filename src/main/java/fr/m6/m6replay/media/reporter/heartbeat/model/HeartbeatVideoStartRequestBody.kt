package fr.m6.m6replay.media.reporter.heartbeat.model

import com.squareup.moshi.JsonClass

/**
 * The body of the heartbeat's video start request (HeartbeatVideoStartRequestBodyJsonAdapter
 * reads and writes these eight fields, all nullable).
 */
@JsonClass(generateAdapter = true)
data class HeartbeatVideoStartRequestBody(
    val contentId: String?,
    val sourceType: String?,
    val contentDuration: Long?,
    val endingCreditsStartTimecode: Int?,
    val sectionCode: String?,
    val programId: String?,
    val videoId: String?,
    val serviceCode: String?
)
