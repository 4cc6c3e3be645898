/*
 * Describes a TCF consent configuration held in one JSON object: CMP identifiers, flags, a trigger
 * instant, the publisher country code, four PublisherData groups, sets of feature, purpose, stack,
 * vendor and special-feature IDs, and restrictions keyed by string. No property is nullable and
 * none has a default, so the Moshi adapter requested by the annotation requires every key. Moshi
 * has no built-in adapter for Instant, so the Moshi instance that parses this needs one registered
 * for triggerDate.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class TcfConfig(
    @Json(name = "cmpId") val cmpId: Int,
    @Json(name = "cmpVersion") val cmpVersion: Int,
    @Json(name = "isServiceSpecific") val isServiceSpecific: Boolean,
    @Json(name = "triggerDate") val triggerDate: Instant,
    @Json(name = "consentScreen") val consentScreen: Int,
    @Json(name = "useNonStandardStacks") val useNonStandardStacks: Boolean,
    @Json(name = "purposeOneTreatment") val purposeOneTreatment: Boolean,
    @Json(name = "publisherCountryCode") val publisherCountryCode: String,
    @Json(name = "publisherPurposes") val publisherPurposes: PublisherData,
    @Json(name = "publisherLegitimateInterests") val publisherLegitimateInterests: PublisherData,
    @Json(name = "publisherCustomPurposes") val publisherCustomPurposes: PublisherData,
    @Json(name = "publisherCustomLegitimateInterests") val publisherCustomLegitimateInterests: PublisherData,
    @Json(name = "featureIds") val featureIds: Set<Int>,
    @Json(name = "mandatoryPurposeIds") val mandatoryPurposeIds: Set<Int>,
    @Json(name = "purposeIds") val purposeIds: Set<Int>,
    @Json(name = "stackIds") val stackIds: Set<Int>,
    @Json(name = "vendorIds") val vendorIds: Set<Int>,
    @Json(name = "specialFeatureIds") val specialFeatureIds: Set<Int>,
    @Json(name = "publisherRestrictions") val publisherRestrictions: Map<String, Set<Int>>
)
