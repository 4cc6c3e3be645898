package com.obnomex.feature.premium.data.subscription.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import payment.PaymentMethod

/**
 * partnerCode is required; a missing or null partner_code fails to parse.
 */
@JsonClass(generateAdapter = true)
data class `SubscriptionContract$PaymentMethod$Partner`(@Json(name = "partner_code") val partnerCode: String) : PaymentMethod() {
    /**
     * Prints the short name Partner instead of the backticked class name.
     */
    override fun toString(): String = "Partner(partnerCode=$partnerCode)"
}
