/*
 * Wraps a single required Error object found under the JSON key error.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartbeatErrorResponse(
    @Json(name = "error")
    val error: Error
)
