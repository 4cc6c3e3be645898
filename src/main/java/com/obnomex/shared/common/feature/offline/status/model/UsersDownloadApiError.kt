/*
 * JSON error model with a numeric status, which is required, and a message that falls back to its
 * declared default when the field is absent.
 */
package com.obnomex.shared.common.feature.offline.status.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class UsersDownloadApiError(
    @Json(name = "status") val status: Long,
    @Json(name = "message") val message: String = ""
)
