package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generated Moshi adapter; JSON lacking "section", or with it null, fails.
 */
@JsonClass(generateAdapter = true)
data class Downloads(
    @Json(name = "section") val section: String
) : Target.App() {
    companion object {
        val reference = Target.App.Reference.Downloads.value
    }
}
