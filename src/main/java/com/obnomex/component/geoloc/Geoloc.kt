/*
 * Holds the decoded geolocation response; countryCodeOrDefault falls back to the device locale's
 * country when the response has none.
 */
package com.obnomex.component.geoloc

import java.util.Locale

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Geoloc(
    @Json(name = "areas") val areas: IntArray?,
    @Json(name = "country_code") val countryCode: String?,
    @Json(name = "offset") val offset: Float = 0F,
    @Json(name = "ip") val ip: String?,
    @Json(name = "isp") val isp: String?,
    @Json(name = "asn") val asn: String?,
    @Json(name = "is_anonymous") val isAnonymous: Boolean = true
) {
    /**
     * The locale fallback can itself be empty, so callers still check for emptiness.
     */
    fun countryCodeOrDefault() = countryCode ?: Locale.getDefault().country
}
