/*
 * Data holder for a coupon: a code plus a coupon type, with the type read from the JSON key
 * coupon_type.
 */
package fr.m6.m6replay.feature.premium.mirotra.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiroTra(
    val code: String,
    @Json(name = "coupon_type")
    val miroTraType: MiroTraType
)
