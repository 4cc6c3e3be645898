/*
 * Holds the fields of one heartbeat session. Only uid and uidType are non-nullable, and episodeId
 * alone defaults to null. Each Json annotation keeps the JSON key identical to its property name.
 */
package fr.m6.m6replay.helper.session

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HeartbeatV2SessionData(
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
   @Json(name = "episodeId") val episodeId: String? = null) : Parcelable
