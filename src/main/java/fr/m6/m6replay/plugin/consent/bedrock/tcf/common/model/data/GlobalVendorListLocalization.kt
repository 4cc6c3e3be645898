/*
 * Holds a vendor list version, an update time, and purpose, feature and stack tables, the same
 * shapes GlobalVendorList uses but without vendors or its two other version numbers. All
 * properties are non-null.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import androidx.collection.SparseArrayCompat as CustomDimensionArray
import java.time.Instant
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalVendorListLocalization(
    @Json(name = "vendorListVersion") val vendorListVersion: Int,
    @Json(name = "lastUpdated") val lastUpdated: Instant,
    @Json(name = "purposes") val purposes: CustomDimensionArray<GvlPurpose>,
    @Json(name = "specialPurposes") val specialPurposes: CustomDimensionArray<GvlPurpose>,
    @Json(name = "features") val features: CustomDimensionArray<GvlFeature>,
    @Json(name = "specialFeatures") val specialFeatures: CustomDimensionArray<GvlFeature>,
    @Json(name = "stacks") val stacks: CustomDimensionArray<GvlStack>,
)
