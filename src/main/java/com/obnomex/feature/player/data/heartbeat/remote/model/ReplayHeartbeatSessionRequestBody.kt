/*
 * Holds the ten values that ReplayHeartbeatSessionRequestBodyJsonAdapter reads from and writes to
 * JSON under identically named keys; every property is non-null.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ReplayHeartbeatSessionRequestBody(
    val uid: String,
    val uidType: String,
    val platformCode: String,
    val serviceCode: String,
    val connType: String,
    val programId: String,
    val clipId: Long,
    val clipType: String,
    val clipDuration: Long,
    val videoId: String,
)
