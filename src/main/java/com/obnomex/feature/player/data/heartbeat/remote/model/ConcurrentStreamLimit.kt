/*
 * Holds the required boolean from the JSON key allowed and the required string from error_code;
 * the adapter below fails if either is absent or null.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConcurrentStreamLimit(
    @Json(name = "allowed")
    val allowed: Boolean,
    @Json(name = "error_code")
    val errorCode: String
)
