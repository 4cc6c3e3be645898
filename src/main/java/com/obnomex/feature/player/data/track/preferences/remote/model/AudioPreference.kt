/*
 * Pairs an audio language with an audio-description flag; both are required in JSON.
 */
package com.obnomex.feature.player.data.track.preferences.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioPreference(
    val audioLanguage: String,
    val audioDescription: Boolean
)
