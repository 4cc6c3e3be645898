/*
 * One newsletter code paired with whether the user is subscribed to it, as read from and sent to
 * the API.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsletterSubscription(
    @Json(name = "code") val code: com.obnomex.shared.common.feature.newslettersubscriptions.data.model.NewsletterSubscriptionCode,
    @Json(name = "subscribed") val subscribed: Boolean
)
