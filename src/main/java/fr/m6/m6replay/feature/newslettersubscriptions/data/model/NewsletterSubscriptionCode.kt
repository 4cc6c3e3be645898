/*
 * Lists the newsletter codes. Each constant's JSON name and value are the same lowercase text,
 * while name gives the uppercase constant that the repository tags with.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class NewsletterSubscriptionCode(
    val value: String
) {
    @Json(name = "main")
    MAIN("main"),

    @Json(name = "partners")
    PARTNERS("partners"),

    /**
     * Commercial subscription code
     */
    @Json(name = "commercial")
    COMMERCIAL("commercial");

    companion object
}
