/*
 * Pairs an offer name with a contract ID for Moshi.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplacedBy(
    val offerName: String,
    val contractId: String
)
