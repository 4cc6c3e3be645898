/*
 * A text track described by two required strings, its language and its role.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TextTrack(
    @Json(name = "language")
    val language: String,

    @Json(name = "role")
    val role: String
)
