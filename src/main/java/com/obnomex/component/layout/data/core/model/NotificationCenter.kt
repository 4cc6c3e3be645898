package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Codegen adapter throws JsonDataException when "section" is null or missing.
 */
@JsonClass(generateAdapter = true)
data class NotificationCenter(
    @Json(name = "section") val section: String
) : Target.App() {
    companion object {
        val reference = Target.App.Reference.NotificationCenter.value
    }
}
