/*
 * Wraps one heartbeat session under the JSON key "session". It is parcelable and has a
 * Moshi-generated adapter.
 */
package com.obnomex.feature.player.domain.heartbeat.layout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HeartbeatData(
    @Json(name = "session") val session: HeartbeatSessionData,
) : Parcelable {
    companion object
}
