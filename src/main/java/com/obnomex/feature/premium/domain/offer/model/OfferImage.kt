/*
 * Parcelable, Moshi-serialisable image entry with a required caption and id.
 */
package com.obnomex.feature.premium.domain.offer.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OfferImage(
    @Json(name = "caption")
    val caption: String,
    @Json(name = "id")
    val id: String,
) : Parcelable
