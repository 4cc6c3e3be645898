package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Target

/**
 * Same fields as Layout, but a separate Target subtype.
 */
@JsonClass(generateAdapter = true)
data class Download(
    @Json(name = "section")
    val section: String,

    @Json(name = "type")
    val type: String,

    @Json(name = "id")
    val id: String,
) : Target()
