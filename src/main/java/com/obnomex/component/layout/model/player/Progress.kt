/*
 * Playback progress data: two title strings, an optional tcResume value and an optional nested
 * Live, read from JSON through Moshi and passed as a Parcelable.
 */
package com.obnomex.component.layout.model.player

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Progress(
    @Json(name = "startTitle") val startTitle: String,
    @Json(name = "endTitle") val endTitle: String,
    @Json(name = "tcResume") val tcResume: Int?,
    @Json(name = "live") val live: Live?
) : Parcelable
