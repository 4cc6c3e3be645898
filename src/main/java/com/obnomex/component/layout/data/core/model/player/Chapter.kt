/*
 * Describes one chapter of a video by its start and end timecodes in seconds, a type, and an
 * optional title that defaults to null.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class Chapter(
    @Json(name = "tcStart")
    val tcStartInSeconds: Int,
    @Json(name = "tcEnd")
    val tcEndInSeconds: Int,
    @Json(name = "type")
    val type: ChapterType,
    @Json(name = "title")
    val title: String? = null
)
