package fr.m6.m6replay.feature.premium.domain.mirotra.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The coupon_type key maps to miroTraType, and both fields are required.
 */
@JsonClass(generateAdapter = true)
data class MiroTra(
        val code: String,
        @Json(name = "coupon_type")
        val miroTraType: MiroTraType
)
