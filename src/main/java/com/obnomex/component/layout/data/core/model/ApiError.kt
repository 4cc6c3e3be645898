/*
 * Holds an API error body: an integer error code and a message, both required.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiError(@Json(name = "error") val error: Int,
                             @Json(name = "message") val message: String)
