/*
 * Describes an offer's showtime content. Only title is required; the images, both actions and the
 * three text fields may be absent or null.
 */
package com.obnomex.feature.premium.domain.offer.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ShowtimeModel(
    val image: OfferImage?,
    val logo: OfferImage?,
    val title: String,
    val action: ShowtimeAction?,
    val secondaryAction: ShowtimeAction?,
    val description: String?,
    val details: String?,
    val extraDetails: String?

) : Parcelable
