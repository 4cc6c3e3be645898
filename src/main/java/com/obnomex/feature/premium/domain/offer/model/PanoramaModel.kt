package com.obnomex.feature.premium.domain.offer.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Model containing the panorama image and logo
 */
@JsonClass(generateAdapter = true)
@Parcelize
class PanoramaModel(
    val image: OfferImage?,
    val logo: OfferImage?
) : Parcelable
