/*
 * Pairs a required long title with a required short title, both plain strings.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Title(
    @param:Json(name = "long") val long: String,
    @param:Json(name = "short") val short: String
)
