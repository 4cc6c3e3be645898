/*
 * A required date string and a title, used for an EpgBoxItem's start and end.
 */
package com.obnomex.component.layout.data.core.model.epg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateTitle(
    @Json(name = "date")
    val date: String,
    @Json(name = "title")
    val title: String,
)
