package fr.m6.m6replay.feature.offline.status.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * status is required; a missing message becomes an empty string.
 */
@JsonClass(generateAdapter = true)
data class UsersDownloadApiError(@Json(name = "status") val status: Long, @Json(name = "message") val message: String = "")
