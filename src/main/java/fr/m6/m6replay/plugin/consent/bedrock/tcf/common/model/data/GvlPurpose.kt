/*
 * Describes one purpose entry read from JSON through Moshi: a numeric id, a name, two description
 * texts, and two flags that default to true.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The true defaults apply only when a flag's key is absent from the JSON, not when it is null.
 */
@JsonClass(generateAdapter = true)
data class GvlPurpose(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "descriptionLegal") val descriptionLegal: String,
    @Json(name = "consentable") val consentable: Boolean = true,
    @Json(name = "rightToObject") val rightToObject: Boolean = true
)
