/*
 * One status update: a download ID and its state, both of which are required when parsing JSON.
 */
package com.obnomex.feature.offline.domain.mobile.status.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsersDownloadUpdatePayload (
    @Json(name = "downloadId") val downloadId: String,
    @Json(name = "status") val status: UsersDownloadStatus,
)
