/*
 * Holds one storage disclosure read from JSON keys that match the property names; domain is the
 * only nullable property, and purposes is a list of ints.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GVLStorageInformation(
        @Json(name = "identifier") val identifier: String,
        @Json(name = "type") val type: String,
        @Json(name = "maxAgeSeconds") val maxAgeSeconds: Int,
        @Json(name = "domain") val domain: String?,
        @Json(name = "purposes") val purposes: MutableList<Int>,
)
