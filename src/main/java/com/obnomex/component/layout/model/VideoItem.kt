/*
 * Holds one video entry of a layout as a parcelable Item, with each property bound to the JSON key
 * in its @Json name, so icons travels as "pictos"; id, icons and video are the only non-nullable
 * properties.
 */
package com.obnomex.component.layout.model

import com.obnomex.component.layout.model.player.Video
import kotlinx.parcelize.Parcelize
import traits.HasDescription
import traits.HasExtraTitle
import traits.HasTitle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class VideoItem(
    @Json(name = "action") override val action: Action?,
    @Json(name = "analytics") val analytics: Bag?,
    @Json(name = "id") val id: String,
    @Json(name = "description") override val description: String?,
    @Json(name = "pictos") val icons: List<Icon?>,
    @Json(name = "image") val image: Image?,
    @Json(name = "progressBar") val progressBar: ProgressBar?,
    @Json(name = "title") override val title: String?,
    @Json(name = "extraTitle") override val extraTitle: String?,
    @Json(name = "contentAdvisory") val contentAdvisory: ContentAdvisory?,
    @Json(name = "advertising") val advertising: Bag?,
    @Json(name = "video") val video: Video
) : Item(), HasDescription, HasTitle, HasExtraTitle {
    /**
     * The label is the id, so it is never null.
     */
    override val label: String
        get() = id
}
