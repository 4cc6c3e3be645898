/*
 * Holds a coupon API error body; every field is optional and defaults to null.
 */
package fr.m6.m6replay.feature.premium.freecoupon.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiroTraApiError(
    val code: MiroTraErrorCode? = null,
    val message: String? = null,
    val reasons: List<String>? = null
)
