package com.obnomex.feature.form.domain.model.item.field.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Enumeration of the stores used for profile fields.
 */
@JsonClass(generateAdapter = false)
enum class FormProfileStore {
    /**
     * JSON uses these lowercase names, so renaming the constants does not change the wire format.
     */
    @Json(name = "profile")
    PROFILE,
    @Json(name = "data")
    DATA,
}
