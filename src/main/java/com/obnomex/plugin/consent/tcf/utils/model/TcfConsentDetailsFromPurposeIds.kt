/*
 * Models four sets of integer purpose ids, one per consent category, each read from the JSON key
 * of the same name. Being sets, they drop repeated ids.
 */
package com.obnomex.plugin.consent.tcf.utils.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and the non-null fields make a missing or null key fail parsing.
 */
@JsonClass(generateAdapter = true)
internal data class TcfConsentDetailsFromPurposeIds(
    @Json(name = "adTargeting") val adTargeting: Set<Int>,
    @Json(name = "multiDeviceMatching") val multiDeviceMatching: Set<Int>,
    @Json(name = "personalization") val personalization: Set<Int>,
    @Json(name = "analytics") val analytics: Set<Int>,
)
