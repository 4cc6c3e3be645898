/*
 * Describes a side-picture offer block in which every field, images and text alike, is optional.
 */
package com.obnomex.feature.premium.domain.offer.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SidePictureModel(
    val image: OfferImage?,
    val logo: OfferImage?,
    val title: String?,
    val extraTitle: String?,
    val description: String?

) : Parcelable
