/*
 * Wraps a single errorCode string that JSON must supply as non-null.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadError(
    @Json(name = "errorCode")
    val errorCode: String,
)
