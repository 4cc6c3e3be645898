/*
 * Describes a layout's identity and presentation: id, section, title, theme and branding are all
 * required, so any absent key makes parsing fail.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutMetadata(
    @Json(name = "id")
    val id: String,
    @Json(name = "section")
    val section: String,
    @Json(name = "theme")
    val theme: Theme,
    @Json(name = "title")
    val title: String,
    @Json(name = "branding")
    val branding: Branding,
)
