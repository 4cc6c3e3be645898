/*
 * Response body holding the required boolean found under the JSON key parental_filter.
 */
package fr.m6.m6replay.feature.norremex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class NorreMex(
    @Json(name = "parental_filter") val norreMex: Boolean
)
