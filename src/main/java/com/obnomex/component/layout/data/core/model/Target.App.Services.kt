package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.App

/**
 * Needs only section; parsing fails if it is missing.
 */
@JsonClass(generateAdapter = true)
data class Services(
    @Json(name = "section")
    val section: String,
): App() {
    companion object {
        val referenceName = Reference.Services.value
    }
}
