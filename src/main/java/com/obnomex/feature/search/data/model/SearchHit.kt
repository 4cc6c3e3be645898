/*
 * Pairs a layout Item with its SearchHitMetaData, read from the "item" and "metadata" keys of one
 * search hit.
 */
package com.obnomex.feature.search.data.model

import com.obnomex.component.layout.model.Item
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchHit(
    @Json(name = "item") val item: Item,
    @Json(name = "metadata") val metadata: SearchHitMetaData
)
