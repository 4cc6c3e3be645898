package fr.m6.m6replay.feature.profile.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The screens on which a profile field is shown (a field's `screens`).
 */
@JsonClass(generateAdapter = false)
enum class ProfileScreen {
    @Json(name = "profile") PROFILE,
    @Json(name = "offers") OFFERS,
}
