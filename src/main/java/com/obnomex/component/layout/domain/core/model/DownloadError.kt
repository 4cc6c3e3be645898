/*
 * JSON model holding one required errorCode string; its toString text becomes the
 * DownloadException message.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadError(@Json(name = "errorCode") val errorCode: String)
