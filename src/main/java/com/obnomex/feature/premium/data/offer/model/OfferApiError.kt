package com.obnomex.feature.premium.data.offer.model

import com.squareup.moshi.JsonClass

/**
 * Error returned by the offer API
 *
 * @property code code of error
 * @property message optional specific error message
 */
@JsonClass(generateAdapter = true)
data class OfferApiError(
    internal val code: Int,
    internal val message: String?
)
