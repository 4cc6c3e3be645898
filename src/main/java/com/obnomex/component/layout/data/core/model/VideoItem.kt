/*
 * Holds one playable item's display text, artwork, progress, advisory and tracking data plus its
 * player Video, read from and written to JSON under the @Json key names. With generateAdapter set,
 * Moshi uses VideoItemJsonAdapter for it. id, pictos and video must be present and non-null, and
 * every other property may be null.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.data.core.model.player.Video

import com.obnomex.component.layout.model.Bag as Analytics
import model.ContentItem

@JsonClass(generateAdapter = true)
data class VideoItem(
    @Json(name = "action") val action: Action?,
    @Json(name = "analytics") val analytics: Analytics?,
    @Json(name = "id") val id: String,
    @Json(name = "description") val description: String?,
    @Json(name = "details") val details: String?,
    @Json(name = "extraDetails") val extraDetails: String?,
    @Json(name = "pictos") val icons: List<Icon>,
    @Json(name = "image") val image: Image?,
    @Json(name = "progressBar") val progressBar: ProgressBar?,
    @Json(name = "title") val title: String?,
    @Json(name = "extraTitle") val extraTitle: String?,
    @Json(name = "contentAdvisory") val contentAdvisory: ContentAdvisory?,
    @Json(name = "androidTvWatchNext") val tvWatchNext: TvWatchNext?,
    @Json(name = "thirdParties") val thirdParties: Analytics?,
    @Json(name = "advertising") val advertising: Analytics?,
    @Json(name = "video") val video: Video,
) : ContentItem
