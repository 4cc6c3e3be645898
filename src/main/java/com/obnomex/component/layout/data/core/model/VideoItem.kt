package com.obnomex.component.layout.data.core.model

import bh0.n_2
import bh0.s_2

import com.obnomex.component.layout.data.core.model.player.Video

import model.Analytics
import model.ContentItem

/**
 * The id, pictos and video properties have non-null types, so their adapter rejects a missing or
 * null value. Some property names differ from their JSON keys: icons is "pictos" and tvWatchNext
 * is "androidTvWatchNext".
 */
@s_2(generateAdapter = true)
internal data class VideoItem(
    @n_2(name = "action") val action: Action?,
    @n_2(name = "analytics") val analytics: Analytics?,
    @n_2(name = "id") val id: String,
    @n_2(name = "description") val description: String?,
    @n_2(name = "details") val details: String?,
    @n_2(name = "extraDetails") val extraDetails: String?,
    @n_2(name = "pictos") val icons: List<Icon>,
    @n_2(name = "image") val image: Image?,
    @n_2(name = "progressBar") val progressBar: ProgressBar?,
    @n_2(name = "title") val title: String?,
    @n_2(name = "extraTitle") val extraTitle: String?,
    @n_2(name = "contentAdvisory") val contentAdvisory: ContentAdvisory?,
    @n_2(name = "androidTvWatchNext") val tvWatchNext: TvWatchNext?,
    @n_2(name = "thirdParties") val thirdParties: Analytics?,
    @n_2(name = "advertising") val advertising: Analytics?,
    @n_2(name = "video") val video: Video,
) : ContentItem
