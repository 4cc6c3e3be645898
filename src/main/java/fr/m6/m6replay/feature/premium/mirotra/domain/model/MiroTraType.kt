/*
 * Wraps the Offer that a coupon type points to, read from the JSON key external_offer.
 */
package fr.m6.m6replay.feature.premium.mirotra.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.feature.premium.domain.offer.model.Offer

@JsonClass(generateAdapter = true)
data class MiroTraType(
    @Json(name = "external_offer")
    val externalOffer: Offer
)
