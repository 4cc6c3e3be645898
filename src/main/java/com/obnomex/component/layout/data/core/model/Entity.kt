/*
 * Pairs an id and a type with nested EntityMetadata; JSON must supply all three, non-null.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Entity(
    @Json(name = "id")
    val id: String,
    @Json(name = "metadata")
    val metadata: EntityMetadata,
    @Json(name = "type")
    val type: String,
)
