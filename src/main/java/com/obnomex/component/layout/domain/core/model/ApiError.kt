/*
 * JSON-mapped error payload with a required integer code under error and a required message.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name = "error") val error: Int,
    @Json(name = "message") val message: String
)
