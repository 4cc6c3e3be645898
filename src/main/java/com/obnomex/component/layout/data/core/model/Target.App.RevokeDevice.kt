package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.App

/**
 * Carries only a section, with no details object unlike Premium.
 */
@JsonClass(generateAdapter = true)
data class RevokeDevice(
    @Json(name = "section")
    val section: String,
): App() {
    companion object {
        val referenceName = Reference.RevokeDevice.value
    }
}
