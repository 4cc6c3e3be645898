/*
 * Profile data that is read from and written to JSON by the Moshi adapters in this package, and
 * passed between Android components as a Parcelable. The Json annotations map the wire names
 * profile_type and birthdate, and the enum constants' short codes, onto these Kotlin properties
 * and constants.
 */
package com.obnomex.shared.common.feature.profiles.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * uid, type and username are non-null, so a JSON object missing any of them fails to parse.
 * gender, birthDate and avatar may be absent.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Profile(
    val uid: String,

    @Json(name = "profile_type")
    val type: Type,

    val username: String,
    val gender: Gender?,

    @Json(name = "birthdate")
    val birthDate: String?,

    val avatar: Avatar?
) : Parcelable {

    @Keep
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Avatar(
        val id: String,
        val name: String?,
        val section: String?,
        val type: String?,
        val imageExternalKey: String?
    ) : Parcelable {
        companion object
    }

    @Suppress("unused")
    @JsonClass(generateAdapter = false)
    enum class Type(val alias: String) {
        @Json(name = "adult")
        ADULT("adult"),
        @Json(name = "kid")
        KID("kid"),
        @Json(name = "home")
        HOME("home");

        companion object
    }

    @Suppress("SpellCheckingInspection", "unused")
    @JsonClass(generateAdapter = false)
    enum class Gender(val alias: String) {
        @Json(name = "f")
        FEMALE("f"),
        @Json(name = "m")
        MALE("m"),
        @Json(name = "u")
        OTHER("u")
    }
}
