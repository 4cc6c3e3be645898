/*
 * Holds version numbers, a last-updated Instant and six collections keyed by int id, read from
 * JSON keys named like the properties. Moshi has no built-in adapter for SparseArrayCompat or
 * Instant, so reading this class needs both registered on the Moshi instance.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import androidx.collection.SparseArrayCompat

@JsonClass(generateAdapter = true)
data class GlobalVendorList(
        @Json(name = "vendorListVersion") val vendorListVersion: Int,
        @Json(name = "lastUpdated") val lastUpdated: Instant,
        @Json(name = "gvlSpecificationVersion") val gvlSpecificationVersion: Int,
        @Json(name = "tcfPolicyVersion") val tcfPolicyVersion: Int,
        @Json(name = "vendors") val vendors: SparseArrayCompat<GvlVendor>,
        @Json(name = "purposes") val purposes: SparseArrayCompat<GvlPurpose>,
        @Json(name = "specialPurposes") val specialPurposes: SparseArrayCompat<GvlPurpose>,
        @Json(name = "features") val features: SparseArrayCompat<GvlFeature>,
        @Json(name = "specialFeatures") val specialFeatures: SparseArrayCompat<GvlFeature>,
        @Json(name = "stacks") val stacks: SparseArrayCompat<GvlStack>,
)
