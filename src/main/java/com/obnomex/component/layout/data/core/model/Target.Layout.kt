package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Target

/**
 * section, type and id are all required non-null strings.
 */
@JsonClass(generateAdapter = true)
data class Layout(
    @Json(name = "section")
    val section: String,

    @Json(name = "type")
    val type: String,

    @Json(name = "id")
    val id: String,
) : Target()
