/*
 * Parcelable Moshi model of the Gemius metadata for one video, each property read from the JSON
 * key named in its @Json annotation.
 */
package com.obnomex.plugin.gemius.reporter.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * premiereDate is the only nullable property; targeting holds free-form string key and value
 * pairs.
 */
@Parcelize
data class GemiusData(
    @Json(name = "id")
    val id: String,
    @Json(name = "playerId")
    val playerId: String,
    @Json(name = "videoId")
    val videoId: String,
    @Json(name = "premiereDate")
    val premiereDate: String?,
    @Json(name = "programId")
    val programId: String,
    @Json(name = "programType")
    val programType: String,
    /** Durée de la vidéo en secondes */
    @Json(name = "duration")
    val durationInSeconds: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "series")
    val series: String,
    @Json(name = "targeting")
    val targeting: Map<String, String>
) : Parcelable
