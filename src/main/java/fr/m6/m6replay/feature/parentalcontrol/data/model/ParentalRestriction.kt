/*
 * Server's parental restriction, read from the keys max_csa_id and maxCsaCode, either of which may
 * be absent.
 */
package fr.m6.m6replay.feature.parentalcontrol.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentalRestriction(
    @Json(name = "max_csa_id")
    val maxCsaId: String?,
    @Json(name = "maxCsaCode")
    val maxCsaCode: String?
)
