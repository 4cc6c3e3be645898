/*
 * Wraps the single Offer read from the external_offer key of a coupon_type object.
 */
package fr.m6.m6replay.feature.premium.domain.mirotra.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.obnomex.feature.premium.domain.offer.model.Offer

@JsonClass(generateAdapter = true)
data class MiroTraType(
        @Json(name = "external_offer")
        val externalOffer: Offer
)
