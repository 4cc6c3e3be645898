/*
 * Holds one live broadcast decoded from snake_case JSON keys. The four timestamp fields arrive in
 * seconds and are stored in milliseconds through @SecondsToMillis, so a timestamp_start of 1200
 * becomes 1200000.
 */
package fr.m6.m6replay.component.tvprogram.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import fr.m6.m6replay.component.tvprogram.data.SecondsToMillis

/**
 * The generated adapter needs every non-null property to be present, so a missing key such as
 * title fails decoding; videoId is the only property that may be null.
 */
@JsonClass(generateAdapter = true)
data class Broadcast(
        @Json(name = "sub_type")
        val subtype: String,
        @Json(name = "program_id")
        val programId: Long,
        @Json(name = "is_live")
        val isLive: Int,
        @Json(name = "frame_end")
        val endFrame: Int,
        val title: String,
        @Json(name = "frame_start")
        val startFrame: Int,
        @Json(name = "video_id")
        val videoId: String?,
        @Json(name = "frame_start_preroll")
        val startFramePreroll: Int,
        @Json(name = "frame_end_preroll")
        val endFramePreroll: Int,
        @SecondsToMillis
        @Json(name = "timestamp_start")
        val startTimestamp: Long,
        @SecondsToMillis
        @Json(name = "timestamp_end")
        val endTimestamp: Long,
        @SecondsToMillis
        @Json(name = "timestamp_start_preroll")
        val startTimestampPreroll: Long,
        @SecondsToMillis
        @Json(name = "timestamp_end_preroll")
        val endTimestampPreroll: Long
)
