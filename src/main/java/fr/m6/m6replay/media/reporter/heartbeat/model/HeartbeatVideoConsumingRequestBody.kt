/*
 * Bundles a refToken, a timecode and a PlayerContext for Moshi JSON, and none of the three may be
 * null.
 */
package fr.m6.m6replay.media.reporter.heartbeat.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartbeatVideoConsumingRequestBody(
  val refToken: String,
  val timecode: Long,
  val playerContext: PlayerContext
)
