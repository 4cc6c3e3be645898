/*
 * Holds four sets of integer purpose IDs, one per consent category, read from and written to JSON
 * under the same property names.
 */
package fr.m6.m6replay.plugin.consent.tcf.utils.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TcfConsentDetailsFromPurposeIds(
    @Json(name = "adTargeting") val adTargeting : Set<Int>,
    @Json(name = "multiDeviceMatching") val multiDeviceMatching : Set<Int>,
    @Json(name = "personalization") val personalization : Set<Int>,
    @Json(name = "analytics") val analytics : Set<Int>) {
}
