/*
 * Holds one timestamp, read from and written to JSON under the key "timestamp".
 */
package com.obnomex.component.time.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TimeModel(@Json(name = "timestamp") val timestamp: Long)
