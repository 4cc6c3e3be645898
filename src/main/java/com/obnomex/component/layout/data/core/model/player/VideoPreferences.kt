/*
 * Pairs an optional audio track with an optional text track, read and written by
 * VideoPreferencesJsonAdapter.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoPreferences(
    @Json(name = "audioTrack") val audioTrack: AudioTrack?,
    @Json(name = "textTrack") val textTrack: TextTrack?
)
