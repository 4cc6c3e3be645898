package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Lock
import target.Target

/**
 * The property attributes is read from the JSON key "reasonAttributes", not "attributes".
 */
@JsonClass(generateAdapter = true)
data class ContentRatingLock(
    @Json(name = "reasonAttributes")
    val attributes: Attributes,

    @Json(name = "originalTarget")
    val originalTarget: Target,
): Lock() {
    /**
     * Both titles are required and are read from snake_case keys.
     */
    @JsonClass(generateAdapter = true)
    data class Attributes(
        @Json(name = "from_title")
        val fromTitle: String,

        @Json(name = "until_title")
        val untilTitle: String,
    )
}
