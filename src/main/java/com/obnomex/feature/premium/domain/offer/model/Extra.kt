/*
 * Parcelable, Moshi-serialisable bundle of optional offer display data. Every property defaults to
 * null, so any subset of fields may be present.
 */
package com.obnomex.feature.premium.domain.offer.model

import android.os.Parcelable
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The generated adapter depends on these defaults being null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Extra(
    val logoPath: String? = null,
    val theme: Offer.Extra.Theme? = null,
    val mosaicImageKeys: List<String>? = null,
    val operatorsChannels: OperatorsChannels? = null,
    val claimTitle: String? = null,
    val claimDescription: String? = null,
    val lockedContentTitle: String? = null,
    val lockedTitle: String? = null,
) : Parcelable
