package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonClass

/**
 * Contract replacing the current one with associated offer name
 */
@JsonClass(generateAdapter = true)
data class ReplacedBy(
    val offerName: String,
    val contractId: String
)
