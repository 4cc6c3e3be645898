/*
 * A parcelable price made of a required BigDecimal amount, a required currency string and an
 * optional period, mapped from JSON by Moshi.
 */
package com.obnomex.feature.premium.domain.offer.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@Parcelize
data class Price(
    val price: BigDecimal,
    val currency: String,
    val period: String?
) : Parcelable
