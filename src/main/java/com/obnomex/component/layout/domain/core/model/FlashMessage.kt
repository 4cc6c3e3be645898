/*
 * Holds one flash message made of a text and a severity, both required when Moshi reads it; the
 * strings error, success, warning and system map to the enum.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlashMessage(
    @Json(name = "text") val text: String,
    @Json(name = "severity") val severity: Severity,
) {
    @JsonClass(generateAdapter = false)
    enum class Severity {
        @Json(name = "error")
        ERROR,

        @Json(name = "success")
        SUCCESS,

        @Json(name = "warning")
        WARNING,

        @Json(name = "system")
        SYSTEM,
    }
}
