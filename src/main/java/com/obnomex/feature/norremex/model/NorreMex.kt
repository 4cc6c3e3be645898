/*
 * Holds one boolean read from and written to the JSON key parental_filter.
 */
package com.obnomex.feature.norremex.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NorreMex(
    @Json(name = "parental_filter")
    val norreMex: Boolean
)
