/*
 * Holds an offer page's showtime, side pictures and panorama, parcelable through Parcelize and
 * read from JSON under identical key names.
 */
package com.obnomex.feature.premium.domain.offer.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class OfferPageContent(
    @Json(name = "showtime") val showtime: ShowtimeModel?,
    @Json(name = "sidePictures") val sidePictures: List<SidePictureModel>,
    @Json(name = "panorama") val panorama: PanoramaModel?,
) : Parcelable
