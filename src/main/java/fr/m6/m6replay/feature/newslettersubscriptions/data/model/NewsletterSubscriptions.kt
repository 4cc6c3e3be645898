/*
 * Wraps the subscription list carried under the newsletters key of the API body.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsletterSubscriptions(
        @Json(name = "newsletters")
        val newsletters: List<NewsletterSubscription>
)
