package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data model for a progress bar.
 *
 * @param progressValue The progress value
 * @param startTitle The start title
 * @param endTitle The end title
 */
@JsonClass(generateAdapter = true)
data class ProgressBar(

    @Json(name = "progressValue")
    val progressValue: Int,

    @Json(name = "startTitle")
    val startTitle: String,

    @Json(name = "endTitle")
    val endTitle: String,

)
