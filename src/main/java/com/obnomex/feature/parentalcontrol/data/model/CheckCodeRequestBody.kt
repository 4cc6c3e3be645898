/*
 * Request body for a parental-code check, sent as a JSON object with one "code" field.
 */
package com.obnomex.feature.parentalcontrol.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckCodeRequestBody(
        @Json(name = "code") val parentalCode: String
)
