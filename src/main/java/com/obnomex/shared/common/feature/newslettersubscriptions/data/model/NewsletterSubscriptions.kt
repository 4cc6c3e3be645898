package com.obnomex.shared.common.feature.newslettersubscriptions.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ```
 * // Fake Json body
 * {
 *  "newsletters": [
 *  {
 *      "code": "main",
 *      "subscribed": true
 *  },
 *  {
 *      "code": "partners",
 *      "subscribed": false
 *  }
 *  ]
 *
 * }
 * ```
 *
 * Newsletters object
 * @property[newsletters] list of all newsletter subscription preferences
 */
@JsonClass(generateAdapter = true)
data class NewsletterSubscriptions(
    @Json(name = "newsletters") val newsletters: List<com.obnomex.shared.common.feature.newslettersubscriptions.data.model.NewsletterSubscription>
)
