/*
 * Progress data for an item: two required titles, an optional tcResume value and optional nested
 * Live timing.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Progress(
    @Json(name = "startTitle")
    val startTitle: String,

    @Json(name = "endTitle")
    val endTitle: String,

    @Json(name = "tcResume")
    val tcResume: Int?,

    @Json(name = "live")
    val live: Live?
)
