/*
 * Wraps the required list of track preferences kept under the trackPreferences JSON key.
 */
package com.obnomex.feature.player.data.track.preferences.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSettings(
    @Json(name = "trackPreferences") val trackPreferences: List<TrackPreference>,
)
