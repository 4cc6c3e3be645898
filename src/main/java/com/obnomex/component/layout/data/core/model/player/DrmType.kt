/*
 * Lists the DRM kinds, each read from and written as its lowercase JSON name, including an
 * explicit "unknown".
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = false
)
internal enum class DrmType {
    @Json(name = "hardware")
    HARDWARE,


    @Json(name = "software")
    SOFTWARE,


    @Json(name = "unknown")
    UNKNOWN;
}
