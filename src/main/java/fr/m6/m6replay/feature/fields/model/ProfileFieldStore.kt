package fr.m6.m6replay.feature.fields.model

import com.squareup.moshi.JsonClass
import gigya.user.ProfileDataKind as FieldStore
import com.squareup.moshi.Json

/**
 * Class defining where a value is stored in a gigya profile.
 */
@JsonClass(generateAdapter = false)
enum class ProfileFieldStore(val gigyaStore: FieldStore) {
    /**
     * The JSON names pick the constant; gigyaStore is the matching FieldStore handed to the
     * profile calls.
     */
    @Json(name = "profile")
    PROFILE(FieldStore.PROFILE),
    @Json(name = "data")
    DATA(FieldStore.DATA)
}
