/*
 * Parcelable ad-engine request-URL settings, read from JSON by the generated adapter.
 */
package com.obnomex.plugin.adengine.parser.common.model

import android.os.Parcelable

import com.obnomex.component.ad.limiter.model.AdvertisingCapping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Only host is required; every other field may be absent or null in the JSON and then stays null
 * here.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AdEngineAdRequestUrlData(
    @Json(name = "host") val host: String,
    @Json(name = "hostTargetingSeparator") val hostTargetingSeparator: String?,
    @Json(name = "targetingKeysSeparator") val targetingKeysSeparator: String?,
    @Json(name = "targeting") val targeting: Map<String, String>?,
    @Json(name = "capping") val capping: AdvertisingCapping?,
    @Json(name = "userAgent") val userAgent: String?,
) : Parcelable
