package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureSuggestion(
    @Json(name = "section") val section: String
) : Target.App() {
    /**
     * reference lives on the companion, so it is shared per type.
     */
    companion object {
        val reference = Target.App.Reference.FeatureSuggestion.value
    }
}
