/*
 * Wraps the optional list of validation errors under "validationErrors", which is null when
 * absent.
 */
package com.obnomex.gigya.validation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RawValidationErrorList(
    @Json(name = "validationErrors") val validationErrors: List<RawValidationError>? = null
)
