package com.obnomex.feature.premium.domain.subscription.model

import moshi.JsonClass

/**
 * code is required. message may be null or missing.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionApiError(
    val code: Int,
    val message: String?,
)
