/*
 * A live window given by a required start timestamp and an optional end timestamp.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Live(
    @Json(name = "startTimestamp")
    val startTimestamp: Long,

    @Json(name = "endTimestamp")
    val endTimestamp: Long?
)
