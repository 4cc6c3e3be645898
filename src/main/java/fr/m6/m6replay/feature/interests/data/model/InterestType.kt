/*
 * Immutable interest type record, read from and written to JSON objects with keys code, id, label
 * and sort_index.
 */
package fr.m6.m6replay.feature.interests.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestType(
    @Json(name = "code") val code: String,
    @Json(name = "id") val id: Int,
    @Json(name = "label") val label: String,
    @Json(name = "sort_index") val sortIndex: Int
)
