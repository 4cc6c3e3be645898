package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.App

/**
 * Keeps the raw reference string, so it has no referenceName.
 */
@JsonClass(generateAdapter = true)
data class Unknown(
    @Json(name = "section")
    val section: String,

    @Json(name = "reference")
    val reference: String,
): App()
