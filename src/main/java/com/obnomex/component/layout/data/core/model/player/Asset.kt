/*
 * Declares a playable asset as read from JSON. Reference, quality, format and provider are
 * required, while the DRM description and the container may be null.
 */
package com.obnomex.component.layout.data.core.model.player

import com.obnomex.component.layout.model.player.Drm
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Asset(
    @Json(name = "reference") val reference: String,
    @Json(name = "quality") val quality: Quality,
    @Json(name = "drm") val drm: Drm?,
    @Json(name = "format") val format: String,
    @Json(name = "provider") val provider: String,
    @Json(name = "container") val container: String?,
)
