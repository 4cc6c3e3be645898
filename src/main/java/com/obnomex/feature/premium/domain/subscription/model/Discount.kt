/*
 * A Moshi-serialized record pairing a Long end date with a Float discount value.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Discount(
    val endDate: Long,
    val discount: Float
)
