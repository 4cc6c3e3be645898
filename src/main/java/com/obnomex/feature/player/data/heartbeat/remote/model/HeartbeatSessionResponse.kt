/*
 * Holds one required session identifier; with no @Json name its JSON key is sessionId.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartbeatSessionResponse(
    val sessionId: String
)
