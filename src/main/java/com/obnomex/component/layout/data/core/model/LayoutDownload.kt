/*
 * Describes one download record: downloadId, ownerId, program content and video content are
 * required, and only analytics may be null; LayoutDownloadJsonAdapter reads and writes it.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.model.Bag as Analytics

@JsonClass(generateAdapter = true)
data class LayoutDownload(
    @Json(name = "analytics")
    val analytics: Analytics?,
    @Json(name = "downloadId")
    val downloadId: String,
    @Json(name = "ownerId")
    val ownerId: String,
    @Json(name = "programContent")
    val programContent: ProgramContent,
    @Json(name = "videoContent")
    val videoContent: VideoContent,
)
