/*
 * Wraps the optional validationErrors array of a response; it is null when the key is absent.
 */
package com.sollevia.gigya

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RawValidationErrorList(
    @Json(name = "validationErrors") val validationErrors: @JvmSuppressWildcards List<RawValidationError>? = null
)
