/*
 * Holds one layout item as an immutable Parcelable data class that Moshi maps from JSON by key.
 * Four fields are non-null: id, secondaryActions, actionLinks and icons. All other fields are
 * nullable and stay null when the key is absent. Some JSON keys differ from the property names:
 * pictos fills icons and androidTvWatchNext fills tvWatchNext. The color arrives through the
 * HexColor qualifier as a nullable Int, and several overridden properties satisfy the trait
 * interfaces listed on the class.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import com.obnomex.utils.json.adapters.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import traits.HasActionMobile
import traits.HasContentAdvisory
import traits.HasDescription
import traits.HasExtraTitle
import traits.HasIcon
import traits.HasId
import traits.HasImage
import traits.HasProgressBar
import traits.HasTitle

/**
 * The constructor order matters to the JSON adapter, which passes every field by name. Adding a
 * non-null field means the adapter must also require that field, and every JSON key it reads must
 * be listed here under Json.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ClassicItem(
    @Json(name = "action") override val action: Action?,
    @Json(name = "secondaryActions") val secondaryActions: List<Action?>,
    @Json(name = "analytics") val analytics: Bag?,
    @Json(name = "id") override val id: String,
    @Json(name = "actionLinks") val actionLinks: List<Action>,
    @Json(name = "description") override val description: String?,
    @Json(name = "pictos") override val icons: List<Icon?>,
    @Json(name = "image") override val image: Image?,
    @Json(name = "secondaryImage") val secondaryImage: Image?,
    @Json(name = "progressBar") override val progressBar: ProgressBar?,
    @Json(name = "title") override val title: String?,
    @Json(name = "extraTitle") override val extraTitle: String?,
    @Json(name = "color") @HexColor val color: Int?,
    @Json(name = "details") val details: String?,
    @Json(name = "extraDetails") val extraDetails: String?,
    @Json(name = "highlight") val highlight: String?,
    @Json(name = "extraHighlight") val extraHighlight: String?,
    @Json(name = "incentive") val incentive: String?,
    @Json(name = "logo") val logo: Image?,
    @Json(name = "contentAdvisory") override val contentAdvisory: ContentAdvisory?,
    @Json(name = "androidTvWatchNext") val tvWatchNext: TvWatchNext?,
) : Item(), HasActionMobile, HasId, HasDescription, HasIcon, HasImage, HasProgressBar, HasTitle, HasExtraTitle, HasContentAdvisory
