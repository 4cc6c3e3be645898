/*
 * Names the subscription and payment-method warning states; Moshi reads each from a JSON string
 * equal to the constant's name.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SubscriptionWarning {
    SUBSCRIPTION_SOON_EXPIRED,
    SUBSCRIPTION_EXPIRED,
    SUBSCRIPTION_SOON_TERMINATED,
    SUBSCRIPTION_TERMINATED,
    PAYMENT_METHOD_SOON_EXPIRED,
    PAYMENT_METHOD_EXPIRED,
    NO_CURRENT_CONTRACT
}
