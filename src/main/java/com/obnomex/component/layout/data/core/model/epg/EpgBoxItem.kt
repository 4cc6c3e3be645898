/*
 * One EPG box entry: start and end as DateTitle pairs, a title and an extra title, plus an
 * optional action, progress bar and image.
 */
package com.obnomex.component.layout.data.core.model.epg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.obnomex.component.layout.data.core.model.Action
import com.obnomex.component.layout.data.core.model.Image
import com.obnomex.component.layout.data.core.model.ProgressBar

/**
 * The four non-null properties must be present in the JSON, while the three nullable ones may be
 * absent or null.
 */
@JsonClass(generateAdapter = true)
data class EpgBoxItem(
    @Json(name = "start")
    val start: DateTitle,
    @Json(name = "end")
    val end: DateTitle,
    @Json(name = "title")
    val title: String,
    @Json(name = "extraTitle")
    val extraTitle: String,
    @Json(name = "action")
    val action: Action?,
    @Json(name = "progressBar")
    val progressBar: ProgressBar?,
    @Json(name = "image")
    val image: Image?,
)
