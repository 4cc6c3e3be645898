package com.obnomex.feature.premium.data.mirotra.model

import com.obnomex.feature.premium.domain.mirotra.model.MiroTra
import com.squareup.moshi.JsonClass

/**
 * Moshi generates MiroTraResponseJsonAdapter from this; both fields are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class MiroTraResponse(
    val status: String,
    val coupon: MiroTra,
)
