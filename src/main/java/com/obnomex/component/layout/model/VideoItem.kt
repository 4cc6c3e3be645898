package com.obnomex.component.layout.model

import com.obnomex.component.layout.model.player.Video
import kotlinx.parcelize.Parcelize
import layout.ByteString
import layout.Ids
import layout.Layout
import layout.MediaLoadData
import layout.Presentable
import app.replay.json.ProgramParser
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id, icons and video are non-null, so the adapter rejects JSON where any of them is absent
 * or null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class VideoItem(
    @Json(name = "action") override val action: Action?,
    @Json(name = "analytics") val analytics: Bag?,
    @Json(name = "id") val id: String,
    @Json(name = "description") override val description: String?,
    @Json(name = "pictos") override val icons: List<Icon?>,
    @Json(name = "image") override val image: Image?,
    @Json(name = "progressBar") override val progressBar: ProgressBar?,
    @Json(name = "title") override val title: String?,
    @Json(name = "extraTitle") override val extraTitle: String?,
    @Json(name = "contentAdvisory") override val contentAdvisory: ContentAdvisory?,
    @Json(name = "advertising") val advertising: Bag?,
    @Json(name = "video") val video: Video
) : Item(), ByteString, ProgramParser, Ids, MediaLoadData, Layout, Presentable {
    /**
     * The label is always the id, so items with equal ids also share a label.
     */
    override val label: String
        get() = id
}
