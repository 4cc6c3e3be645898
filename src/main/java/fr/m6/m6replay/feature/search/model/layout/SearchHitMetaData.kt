package fr.m6.m6replay.feature.search.model.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Read from "item_type"; a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class SearchHitMetaData(
    @Json(name = "item_type")
    val itemType: String
)
