/*
 * Holds a single Long timestamp that Moshi maps from the JSON "timestamp" key.
 */
package fr.m6.m6replay.feature.time.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TimeModel(@Json(name = "timestamp") val timestamp: Long)
