/*
 * Holds an API error's integer code and message, parsed from the JSON keys error and message.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
        @param:Json(name = "error") val error: Int,
        @param:Json(name = "message") val message: String
)
