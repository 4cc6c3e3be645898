/*
 * Lists three quality levels whose JSON forms are the lowercase names given by @Json.
 */
package com.obnomex.component.layout.domain.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = false)
enum class Quality {
    @Json(name = "hd")
    HD,
    @Json(name = "sd")
    SD,
    @Json(name = "unknown")
    UNKNOWN
}
