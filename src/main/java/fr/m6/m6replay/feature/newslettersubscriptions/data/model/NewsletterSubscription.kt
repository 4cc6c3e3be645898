/*
 * Models one newsletter entry. Only code and subscribed go to and from JSON; inverted stays out of
 * it, is null after parsing and is read only by the repository's tagging calls.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsletterSubscription(
        @Json(name = "code")
        val code: NewsletterSubscriptionCode,
        @Json(name = "subscribed")
        val subscribed: Boolean,
        @field:Json(ignore = true)
        val inverted: Boolean? = null
)
