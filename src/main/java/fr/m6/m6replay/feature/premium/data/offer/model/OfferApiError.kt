/*
 * Models an offer API error: a required integer code and an optional message.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferApiError(
        val code: Int,
        val message: String?
)
