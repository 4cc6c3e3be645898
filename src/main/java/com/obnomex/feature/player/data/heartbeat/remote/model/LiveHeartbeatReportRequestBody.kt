/*
 * Holds eleven non-null values; lacking @Json annotations, Moshi uses each property name, such as
 * tcRelative, as its JSON key.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveHeartbeatReportRequestBody(
    val sessionId: String,
    val uid: String,
    val uidType: String,
    val platformCode: String,
    val tc: Long,
    val tcRelative: Long,
    val sequenceNumber: Int,
    val file: String,
    val bitrate: Long,
    val bufferSize: Long,
    val channelCode: String
)
