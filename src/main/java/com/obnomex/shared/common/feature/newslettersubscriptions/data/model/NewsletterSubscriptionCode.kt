/*
 * Newsletter codes known to the app, each constant's value matching its JSON name.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class NewsletterSubscriptionCode(val value: String) {
    @Json(name = "main")
    MAIN("main"),
    @Json(name = "partners")
    PARTNERS("partners"),
    @Json(name = "commercial")
    COMMERCIAL("commercial");

    companion object {
        /**
         * Exact, case-sensitive match: fromValue("main") gives MAIN, and any unmatched string
         * gives null.
         */
        fun fromValue(value: String): NewsletterSubscriptionCode? = values().find { it.value == value }
    }
}
