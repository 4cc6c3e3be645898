/*
 * Immutable pair of a Long endDate and an Int discount; @JsonClass requests a generated Moshi
 * adapter.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Discount(
    val endDate: Long,
    val discount: Int
)
