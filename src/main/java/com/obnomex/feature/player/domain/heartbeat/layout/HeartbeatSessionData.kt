/*
 * Holds the heartbeat session fields carried as JSON and in Parcels. All fields are nullable
 * except uid and uidType, which the adapter requires to be present and non-null. clipId and
 * clipDuration are numbers, and the rest are strings.
 */
package com.obnomex.feature.player.domain.heartbeat.layout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HeartbeatSessionData(
    @Json(name = "serviceCode") val serviceCode: String?,
    @Json(name = "channelCode") val channelCode: String?,
    @Json(name = "platformCode") val platformCode: String?,
    @Json(name = "videoId") val videoId: String?,
    @Json(name = "clipType") val clipType: String?,
    @Json(name = "clipId") val clipId: Long?,
    @Json(name = "clipDuration") val clipDuration: Long?,
    @Json(name = "programId") val programId: String?,
    @Json(name = "uid") val uid: String,
    @Json(name = "uidType") val uidType: String,
) : Parcelable
