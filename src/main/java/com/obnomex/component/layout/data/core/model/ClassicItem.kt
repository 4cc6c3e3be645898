/*
 * Holds one content item as Moshi reads it from JSON, with each property bound to a JSON key
 * through @Json, and implements ContentItem. Only id, secondaryActions, actionLinks and icons are
 * non-null, so a payload that lacks any of them, or holds null for them, cannot become an
 * instance; every other property ends up null when its key is absent.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.utils.json.adapters.HexColor
import com.obnomex.component.layout.model.Bag as Analytics
import je.ContentItem

/**
 * The key "pictos" fills icons and "androidTvWatchNext" fills tvWatchNext, so renaming these
 * properties leaves the JSON unchanged; color is read through the adapter Moshi has for the
 * HexColor qualifier.
 */
@JsonClass(generateAdapter = true)
data class ClassicItem(
    @Json(name = "action") val action: Action?,
    @Json(name = "secondaryActions") val secondaryActions: List<Action>,
    @Json(name = "analytics") val analytics: Analytics?,
    @Json(name = "id") val id: String,
    @Json(name = "actionLinks") val actionLinks: List<Action>,
    @Json(name = "description") val description: String?,
    @Json(name = "pictos") val icons: List<Icon>,
    @Json(name = "image") val image: Image?,
    @Json(name = "secondaryImage") val secondaryImage: Image?,
    @Json(name = "progressBar") val progressBar: ProgressBar?,
    @Json(name = "title") val title: String?,
    @Json(name = "extraTitle") val extraTitle: String?,
    @Json(name = "color") @HexColor val color: Int?,
    @Json(name = "details") val details: String?,
    @Json(name = "extraDetails") val extraDetails: String?,
    @Json(name = "highlight") val highlight: String?,
    @Json(name = "extraHighlight") val extraHighlight: String?,
    @Json(name = "incentive") val incentive: String?,
    @Json(name = "logo") val logo: Image?,
    @Json(name = "contentAdvisory") val contentAdvisory: ContentAdvisory?,
    @Json(name = "androidTvWatchNext") val tvWatchNext: TvWatchNext?
) : ContentItem
