/*
 * Describes one subscription as parsed by Moshi: its offer, current and past contracts, an
 * optional trial and any warnings. When the JSON omits "warnings", the generated adapter uses the
 * empty-list default.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.obnomex.feature.premium.data.adapter.DateInSeconds
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionWarning
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscription(
    val uid: String?,
    val offer: Offer,
    @Json(name = "current_contract") val currentContract: SubscriptionContract?,
    val contracts: List<SubscriptionContract>,
    @Json(name = "trial") val trial: Trial?,
    val warnings: List<SubscriptionWarning> = emptyList()
) {
    /**
     * A trial holds only its expiration date. That value is read from "expiration_date" through
     * the DateInSeconds qualifier.
     */
    @JsonClass(generateAdapter = true)
    data class Trial(
        @Json(name = "expiration_date") @DateInSeconds val expirationDate: Long
    )
}
