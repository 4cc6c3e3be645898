package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi fails on null or absent "section" since the type is non-null.
 */
@JsonClass(generateAdapter = true)
data class Logout(
    @Json(name = "section") val section: String
) : Target.App() {
    companion object {
        val reference = Target.App.Reference.Logout.value
    }
}
