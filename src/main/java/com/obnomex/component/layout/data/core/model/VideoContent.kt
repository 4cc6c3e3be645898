/*
 * Holds one video entry. id, the icons list (read from the pictos key) and video are required,
 * while the titles, description, image, episode and season may be absent.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoContent(
    @param:Json(name = "id") val id: String,
    @param:Json(name = "title") val title: String?,
    @param:Json(name = "extraTitle") val extraTitle: String?,
    @param:Json(name = "description") val description: String?,
    @param:Json(name = "pictos") val icons: List<Icon>,
    @param:Json(name = "image") val image: Image?,
    @param:Json(name = "episode") val episode: Int?,
    @param:Json(name = "season") val season: Int?,
    @param:Json(name = "video") val video: VideoItem
)
