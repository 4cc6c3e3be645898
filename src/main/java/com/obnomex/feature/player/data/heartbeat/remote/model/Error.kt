/*
 * Pairs an integer status with a message string, both required keys in its JSON form.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "status")
    val status: Int,
    @Json(name = "message")
    val message: String
)
