package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "section" is required; a null or missing value fails Moshi parsing.
 */
@JsonClass(generateAdapter = true)
data class DeviceConsentManagement(
    @Json(name = "section") val section: String
) : Target.App() {
    companion object {
        val reference = Target.App.Reference.DeviceConsentManagement.value
    }
}
