/*
 * Product details that can travel in Android bundles through Parcelize and convert to and from
 * JSON through a generated Moshi adapter; only the two period fields are nullable.
 */
package com.obnomex.plugin.store.billing.domain.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RaldaViaProduct(
    val type: RaldaViaProductType,
    val productId: String,
    val title: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val subscriptionPeriod: String?,
    val freeTrialPeriod: String?,
    val offerToken: String
): Parcelable
