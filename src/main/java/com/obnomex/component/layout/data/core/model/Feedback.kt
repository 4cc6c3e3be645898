package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Deserialization needs a non-null "section"; no default is provided here.
 */
@JsonClass(generateAdapter = true)
data class Feedback(
    @Json(name = "section") val section: String
) : Target.App() {
    companion object {
        val reference = Target.App.Reference.Feedback.value
    }
}
