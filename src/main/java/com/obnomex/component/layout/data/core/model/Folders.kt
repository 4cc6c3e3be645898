package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen adapter; "section" has no default, so JSON must send it.
 */
@JsonClass(generateAdapter = true)
data class Folders(
    @Json(name = "section") val section: String
) : Target.App() {
    companion object {
        val reference = Target.App.Reference.Folders.value
    }
}
