/*
 * Describes a downloadable item: the download and owner ids plus program and video content are
 * required, analytics is optional, and @Parcelize lets it pass through Android bundles and
 * intents.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LayoutDownload(
    @Json(name = "analytics")
    val analytics: Bag?,
    @Json(name = "downloadId")
    val downloadId: String,
    @Json(name = "ownerId")
    val ownerId: String,
    @Json(name = "programContent")
    val programContent: ProgramContent,
    @Json(name = "videoContent")
    val videoContent: VideoContent,
) : Parcelable
