/*
 * Holds a required list of track preferences under the trackPreferences JSON key.
 */
package com.obnomex.feature.player.data.track.preferences.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSettingsRequestBody(
    val trackPreferences: List<TrackPreference>
)
