/*
 * Request body of nine fields mapped to JSON by Moshi; programId alone may be null, and every
 * other field is required.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveHeartbeatSessionRequestBody(
    val uid: String,
    val uidType: String,
    val platformCode: String,
    val serviceCode: String,
    val connType: String,
    val clipType: String,
    val clipDuration: Long,
    val channelCode: String,
    val programId: String?
)
