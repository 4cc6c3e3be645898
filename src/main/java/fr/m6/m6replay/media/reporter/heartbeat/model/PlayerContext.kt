package fr.m6.m6replay.media.reporter.heartbeat.model

import com.squareup.moshi.JsonClass

/**
 * The player's state sent with each consuming heartbeat; every field is required in the JSON.
 */
@JsonClass(generateAdapter = true)
data class PlayerContext(
    val bandwidth: Long,
    val bitrate: Long,
    val bufferSize: Long,
    val droppedFrames: Int,
    val resolution: Int
)
