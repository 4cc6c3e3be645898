/*
 * Data holder for the bundle's paywall claim title, an optional subtitle and a list of common
 * offer features, each read from its own JSON key.
 */
package com.obnomex.component.bundle.domain.usecase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BundleStrings(
    @Json(name = "payWall_claim_title") val payWallClaimTitle: String,
    @Json(name = "payWall_claim_subtitle") val payWallClaimSubtitle: String?,
    @Json(name = "offers_commonFeatures_list") val offersCommonFeatures: List<String>
)
