/*
 * Carries layout-level Gemius fields with the same JSON keys as GemiusBag's key through
 * userGender, and is Parcelable. key and pageType must be non-null, and the other five may be
 * null.
 */
package com.obnomex.plugin.gemius.sdk.api.model

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class GemiusLayoutData(
    @Json(name = "key") val key: String,
    @Json(name = "page_type") val pageType: String,
    @Json(name = "age_rating") val ageRating: String?,
    @Json(name = "nsfw_flag") val nsfwFlag: Int?,
    @Json(name = "isLoggedIn") val isLoggedIn: String?,
    @Json(name = "userAgeBracket") val userAgeBracket: String?,
    @Json(name = "userGender") val userGender: String?
) : Parcelable
