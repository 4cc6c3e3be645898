/*
 * Pairs a layout Item with metadata giving its type, read from the JSON fields "item" and
 * "metadata".
 */
package fr.m6.m6replay.feature.search.model.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.model.Item

@JsonClass(generateAdapter = true)
data class SearchHit(
    @Json(name = "item")
    val item: Item,
    @Json(name = "metadata")
    val metadata: SearchHitMetaData
)
