/*
 * One download's id and its lifecycle status, serialized as one element of the "downloads" array.
 */
package fr.m6.m6replay.feature.offline.status.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsersDownloadUpdatePayload(
    @Json(name = "downloadId") val downloadId: String,
    @Json(name = "status") val status: UsersDownloadStatus
)
