/*
 * Holds the label of one offer action; it can be parcelled and read from JSON.
 */
package com.obnomex.feature.premium.domain.offer.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ShowtimeAction(
    val label: String
) : Parcelable
