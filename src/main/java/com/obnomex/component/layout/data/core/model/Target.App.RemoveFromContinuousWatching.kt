package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.App

@JsonClass(generateAdapter = true)
data class RemoveFromContinuousWatching(
    @Json(name = "section")
    val section: String,

    @Json(name = "details")
    val details: Details,
): App() {
    /**
     * id is required and non-null, but title may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class Details(
        @Json(name = "id")
        val id: String,

        @Json(name = "title")
        val title: String?,
    )

    companion object {
        val referenceName = Reference.RemoveFromContinuousWatching.value
    }
}
