/*
 * Describes a playable video tile. The id, icon list and player Video are required. Action,
 * analytics and advertising data, artwork, progress, advisory and watch-next info are optional.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.domain.core.model.player.Video
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import traits.HasAction
import traits.HasContentAdvisory
import traits.HasDescription
import traits.HasExtraTitle
import traits.HasId
import traits.HasIcons
import traits.HasImage
import traits.HasProgressBar
import traits.HasTitle

/**
 * Extends Item and implements the trait interfaces through its overriding properties, so code that
 * handles any HasTitle or HasImage can read it. The JSON name androidTvWatchNext maps to the
 * tvWatchNext property.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class VideoItem(
    @Json(name = "action") override val action: Action?,
    @Json(name = "analytics") val analytics: Bag?,
    @Json(name = "id") override val id: String,
    @Json(name = "description") override val description: String?,
    @Json(name = "pictos") override val icons: List<Icon>,
    @Json(name = "image") override val image: Image?,
    @Json(name = "progressBar") override val progressBar: ProgressBar?,
    @Json(name = "title") override val title: String?,
    @Json(name = "extraTitle") override val extraTitle: String?,
    @Json(name = "contentAdvisory") override val contentAdvisory: ContentAdvisory?,
    @Json(name = "androidTvWatchNext") val tvWatchNext: TvWatchNext?,
    @Json(name = "advertising") val advertising: Bag?,
    @Json(name = "video") val video: Video
) : Item(), HasAction, HasId, HasDescription, HasExtraTitle, HasContentAdvisory, HasIcons, HasImage, HasProgressBar, HasTitle
