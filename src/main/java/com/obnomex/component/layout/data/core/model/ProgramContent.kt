package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents program's information.
 */
@JsonClass(generateAdapter = true)
data class ProgramContent(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "extraTitle")
    val extraTitle: String?,
    @Json(name = "description")
    val description: String,
    @Json(name = "image")
    val image: Image?,
    @Json(name = "pictos")
    val icons: List<Icon>,
)
