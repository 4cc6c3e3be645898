/*
 * Describes one image of an interest: numeric id, role, title, external key and sort order, all
 * required when parsed.
 */
package fr.m6.m6replay.feature.interests.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestImage(
    @Json(name = "id") val id: Int,
    @Json(name = "role") val role: String,
    @Json(name = "title") val title: String,
    @Json(name = "external_key") val externalKey: String,
    @Json(name = "sort_index") val sortIndex: Int
)
