/*
 * Lists DRM kinds. In JSON they use the lower-case names, including an explicit "unknown" value.
 */
package com.obnomex.component.layout.domain.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DrmType {

    @Json(name = "hardware")
    HARDWARE,

    @Json(name = "software")
    SOFTWARE,

    @Json(name = "unknown")
    UNKNOWN
}
