/*
 * Holds a device consent read from local JSON. It has four nullable consent flags and a nullable
 * tcString, and each is null when its key was absent from the stored object.
 */
package com.obnomex.feature.consent.device.data.disk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocalExplicitDeviceConsent(
    @Json(name = "adTargetingConsent")
    val adTargetingConsent: Boolean?,

    @Json(name = "analyticsConsent")
    val analyticsConsent: Boolean?,

    @Json(name = "personalization")
    val personalization: Boolean?,

    @Json(name = "multiDeviceMatching")
    val multiDeviceMatching: Boolean?,

    @Json(name = "tcString")
    val tcString: String?
)
