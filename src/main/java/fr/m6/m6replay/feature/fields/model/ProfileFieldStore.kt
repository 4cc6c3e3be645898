package fr.m6.m6replay.feature.fields.model

import com.squareup.moshi.JsonClass
import com.sollevia.gigya.model.FieldStore
import json.JsonName

/**
 * Class defining where a value is stored in a gigya profile.
 */
@JsonClass(generateAdapter = false)
enum class ProfileFieldStore(val gigyaStore: FieldStore) {
    /**
     * The JSON names pick the constant; gigyaStore is the matching FieldStore handed to the
     * profile calls.
     */
    @JsonName(name = "profile")
    PROFILE(FieldStore.PROFILE),
    @JsonName(name = "data")
    DATA(FieldStore.DATA)
}
