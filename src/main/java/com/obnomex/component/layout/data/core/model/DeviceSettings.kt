package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Without a non-null "section" field, the Moshi adapter throws on parsing.
 */
@JsonClass(generateAdapter = true)
data class DeviceSettings(
    @Json(name = "section") val section: String
) : Target.App() {
    companion object {
        val reference = Target.App.Reference.DeviceSettings.value
    }
}
