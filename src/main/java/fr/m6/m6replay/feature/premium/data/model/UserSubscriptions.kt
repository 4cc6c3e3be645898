/*
 * Holds a user's past, current and future subscriptions and a free-trial flag, mapping the JSON
 * keys "passed" and "free_trial" onto differently named properties.
 */
package fr.m6.m6replay.feature.premium.data.model

import com.obnomex.feature.premium.data.subscription.model.Subscription
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSubscriptions(
    @Json(name = "passed")
    val past: List<Subscription>,
    val current: List<Subscription>,
    val future: List<Subscription>,
    @Json(name = "free_trial") val hasFreeTrial: Boolean,
)
