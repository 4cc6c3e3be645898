/*
 * Maps the "profile" and "data" JSON names onto the matching ProfileStore, which is used when
 * reading or removing values.
 */
package fr.m6.m6replay.feature.profile.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.account.domain.profile.ProfileStore

@JsonClass(generateAdapter = false)
enum class ProfileFieldStore(val gigyaStore: ProfileStore) {
    @Json(name = "profile")
    PROFILE(ProfileStore.PROFILE),

    @Json(name = "data")
    DATA(ProfileStore.DATA)
}
