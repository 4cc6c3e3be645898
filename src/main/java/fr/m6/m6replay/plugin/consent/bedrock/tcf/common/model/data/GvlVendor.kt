package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * No field has a default. Absent non-null fields make parsing fail, while nullable fields read as
 * null when absent. Moshi has no built-in Instant adapter, so deletedDate needs one registered on
 * the Moshi instance used.
 */
@JsonClass(generateAdapter = true)
data class GvlVendor(
    /** The ID of this vendor */
    @Json(name = "id") val id: Int,
    /** The name of this vendor */
    @Json(name = "name") val name: String,
    /** The IDs of this vendor's purposes */
    @Json(name = "purposes") val purposes: List<Int>,
    /**
     * Whether this vendor uses non-cookie access
     */
    @Json(name = "usesNonCookieAccess") val usesNonCookieAccess: Boolean,
    /**
     * The maximum cookie age in seconds, if any.
     */
    @Json(name = "cookieMaxAgeSeconds") val cookieMaxAgeSeconds: Long?,
    /** The URL of the device storage disclosure, if any. */
    @Json(name = "deviceStorageDisclosureUrl")
    val deviceStorageDisclosureUrl: String?,
    /** The IDs of the legitimate interest purposes */
    @Json(name = "legIntPurposes") val legitimateInterestPurposes: List<Int>,
    /**
     * The IDs of the flexible purposes
     */
    @Json(name = "flexiblePurposes") val flexiblePurposes: List<Int>,
    /**
     * The IDs of the special purposes
     */
    @Json(name = "specialPurposes") val specialPurposes: List<Int>,
    /**
     * The IDs of this vendor's features.
     */
    @Json(name = "features") val features: List<Int>,
    /**
     * The IDs of this vendor's special features.
     */
    @Json(name = "specialFeatures") val specialFeatures: List<Int>,
    /** The URL to this vendor's privacy policy */
    @Json(name = "policyUrl") val policyUrl: String,
    /** When this vendor was deleted, if it was. */
    @Json(name = "deletedDate") val deletedDate: Instant?
)
