/*
 * Lists playback feature flags with their JSON key names; chromecast and exportable are required,
 * startOver and preferences are nullable, and pictureInPicture defaults to true.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class Features (
    @Json(name = "chromecast")
    val chromecast: Boolean,
    @Json(name = "exportable")
    val exportable: Boolean,
    @Json(name = "startOver")
    val startOver: Boolean?,
    @Json(name = "pictureInPicture")
    val pictureInPicture: Boolean = true,
    @Json(name = "preferences")
    val preferences: VideoPreferences?,
)
