/*
 * Pairs a subtitle language with a role string; both are required in JSON.
 */
package com.obnomex.feature.player.data.track.preferences.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubtitlesPreference(
    val subtitleLanguage: String,
    val role: String
)
