/*
 * Request body carrying a coupon code, serialized by a Moshi-generated adapter.
 */
package fr.m6.m6replay.feature.premium.data.freemium.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConsumeCouponBody(val code: String)
