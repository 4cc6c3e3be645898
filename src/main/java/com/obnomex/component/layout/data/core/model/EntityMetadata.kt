/*
 * Holds a code and a title, both of which JSON must give as non-null strings.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityMetadata(
    @Json(name = "code")
    val code: String,
    @Json(name = "title")
    val title: String,
)
