/*
 * Lists subscription states, serialized by Moshi's built-in enum adapter.
 */
package fr.m6.m6replay.feature.premium.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SubscriptionStatus {
    OK,
    WARNING,
    SOON_EXPIRED,
    EXPIRED
}
