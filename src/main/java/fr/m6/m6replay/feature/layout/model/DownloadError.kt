/*
 * Holds the single errorCode string read from the JSON key errorCode.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadError(
        @param:Json(name = "errorCode") val errorCode: String
)
