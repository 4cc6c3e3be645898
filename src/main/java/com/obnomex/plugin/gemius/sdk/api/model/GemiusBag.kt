/*
 * Holds Gemius tracking data for a piece of content and its viewer. Moshi reads and writes it
 * through a generated adapter, and Parcelize lets it travel in Android bundles. Every property is
 * nullable, so a missing JSON key leaves that property null. Some JSON names differ from the
 * property names, for example duration maps to durationInSeconds and page_type maps to pageType.
 */
package com.obnomex.plugin.gemius.sdk.api.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class GemiusBag(
    @Json(name = "id") val id: String?,
    @Json(name = "playerId") val playerId: String?,
    @Json(name = "videoId") val videoId: String?,
    @Json(name = "premiereDate") val premiereDate: String?,
    @Json(name = "programId") val programId: String?,
    @Json(name = "programType") val programType: String?,
    @Json(name = "duration") val durationInSeconds: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "series") val series: String?,
    @Json(name = "targeting") val targeting: Map<String, String>?,
    @Json(name = "key") val key: String?,
    @Json(name = "page_type") val pageType: String?,
    @Json(name = "age_rating") val ageRating: String?,
    @Json(name = "nsfw_flag") val nsfwFlag : Int?,
    @Json(name = "isLoggedIn") val isLoggedIn: String?,
    @Json(name = "userAgeBracket") val userAgeBracket: String?,
    @Json(name = "userGender") val userGender: String?
) : Parcelable {
    /**
     * The empty companion object gives GemiusBag.Companion as a target for extension functions.
     */
    companion object
}
