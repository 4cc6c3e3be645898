package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "section" carries no default value, so JSON must always supply it.
 */
@JsonClass(generateAdapter = true)
data class Lives(
    @Json(name = "section") val section: String
) : Target.App() {
    companion object {
        val reference = Target.App.Reference.Lives.value
    }
}
