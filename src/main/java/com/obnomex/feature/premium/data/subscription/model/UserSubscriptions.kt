/*
 * Holds past, current and future subscription lists plus a free-trial flag; @Json renames the
 * passed and free_trial keys.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSubscriptions(
    @Json(name = "passed") val past: List<Subscription>,
    val current: List<Subscription>,
    val future: List<Subscription>,
    @Json(name = "free_trial") val hasFreeTrial: Boolean
)
