package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parsing fails if "details" is missing or null.
 */
@JsonClass(generateAdapter = true)
data class Bookmark(
    @Json(name = "section") val section: String,
    @Json(name = "details") val details: Details
) : Target.App() {
    /**
     * JSON "state" maps to isBookmarked; only "title" may be null or absent.
     */
    @JsonClass(generateAdapter = true)
    data class Details(
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: String?,
        @Json(name = "type") val type: String,
        @Json(name = "state") val isBookmarked: Boolean
    )

    companion object {
        val reference = Target.App.Reference.Bookmark.value
    }
}
