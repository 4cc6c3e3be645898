package com.obnomex.feature.premium.data.subscription.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.obnomex.feature.premium.domain.offer.model.Offer

import payment.PaymentMethod

/**
 * All three fields may be null. Only orderId has a default, but any of them reads as null when its
 * key is absent.
 */
@JsonClass(generateAdapter = true)
data class `SubscriptionContract$PaymentMethod$GooglePlay`(
    @Json(name = "order_id")
    val orderId: String? = null,
    @Json(name = "purchase_token")
    val purchaseToken: String?,
    val psp: Offer.Variant.Psp?
) : PaymentMethod() {
    /**
     * Prints the short name GooglePlay instead of the backticked class name with its $ characters.
     */
    override fun toString(): String = "GooglePlay(orderId=$orderId, purchaseToken=$purchaseToken, psp=$psp)"
}
