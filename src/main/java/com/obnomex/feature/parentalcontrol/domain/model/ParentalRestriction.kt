/*
 * Holds a parental restriction's two optional string limits, read from the JSON keys max_csa_id
 * and maxCsaCode.
 */
package com.obnomex.feature.parentalcontrol.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentalRestriction(
    @Json(name = "max_csa_id") val maxCsaId: String?,
    @Json(name = "maxCsaCode") val maxCsaCode: String?
)
