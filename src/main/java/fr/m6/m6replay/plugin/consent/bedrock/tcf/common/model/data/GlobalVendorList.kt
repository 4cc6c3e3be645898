package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import app.collections.h_2

/**
 * All ten fields are non-null constructor parameters, so each one must be present in the JSON.
 * Because this is a data class, equality compares all ten.
 */
@JsonClass(generateAdapter = true)
data class GlobalVendorList(
        @Json(name = "vendorListVersion") val vendorListVersion: Int,
        @Json(name = "lastUpdated") val lastUpdated: Instant,
        @Json(name = "gvlSpecificationVersion") val gvlSpecificationVersion: Int,
        @Json(name = "tcfPolicyVersion") val tcfPolicyVersion: Int,
        @Json(name = "vendors") val vendors: h_2<GvlVendor>,
        @Json(name = "purposes") val purposes: h_2<GvlPurpose>,
        @Json(name = "specialPurposes") val specialPurposes: h_2<GvlPurpose>,
        @Json(name = "features") val features: h_2<GvlFeature>,
        @Json(name = "specialFeatures") val specialFeatures: h_2<GvlFeature>,
        @Json(name = "stacks") val stacks: h_2<GvlStack>,
)
