/*
 * Data model for an error returned by the subscription API.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionApiError(
    val code: Int,
    val message: String?,
)
