/*
 * Request body that carries the parental code, serialized under the JSON key "code".
 */
package fr.m6.m6replay.feature.parentalcontrol.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckCodeRequestBody(
    @Json(name = "code")
    val parentalCode: String
)
