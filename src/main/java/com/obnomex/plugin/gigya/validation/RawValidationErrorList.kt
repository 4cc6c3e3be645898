/*
 * Wraps the optional validationErrors array of a JSON payload; it is null when the key is absent.
 */
package com.obnomex.plugin.gigya.validation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RawValidationErrorList(
    @Json(name = "validationErrors")
    val validationErrors: List<RawValidationError>? = null
)
