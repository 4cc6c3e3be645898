/*
 * Moshi model for a hit's metadata, holding its JSON item_type string.
 */
package com.obnomex.feature.search.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchHitMetaData(
    @Json(name = "item_type") val itemType: String,
)
