/*
 * Links an original language to a required audio preference and an optional subtitles preference.
 */
package com.obnomex.feature.player.data.track.preferences.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackPreference(
    val originalLanguage: String,
    val audioPreference: AudioPreference,
    val subtitlesPreference: SubtitlesPreference?
)
