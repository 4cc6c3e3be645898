/*
 * Holds one nullable string read from or written to a JSON "value" field.
 */
package com.obnomex.component.config.data.applaunch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApplaunchValue(
    @Json(name = "value") val value: String?
)
