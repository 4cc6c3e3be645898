package com.obnomex.feature.premium.data.subscription.model

import com.squareup.moshi.JsonClass

import payment.PaymentMethod

/**
 * Has no fields, so only the type itself marks this payment method.
 */
@JsonClass(generateAdapter = true)
class `SubscriptionContract$PaymentMethod$MiroTra` : PaymentMethod()
