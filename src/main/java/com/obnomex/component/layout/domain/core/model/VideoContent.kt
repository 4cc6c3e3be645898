/*
 * Holds one video entry read from JSON. Its id, icon list and nested VideoItem are required, while
 * the text, image and episode numbering are optional. Parcelize lets it be passed in Android
 * bundles.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VideoContent(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String?,
    @Json(name = "extraTitle") val extraTitle: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "pictos") val icons: List<Icon>,
    @Json(name = "image") val image: Image?,
    @Json(name = "episode") val episode: Int?,
    @Json(name = "season") val season: Int?,
    @Json(name = "video") val video: VideoItem
) : Parcelable
