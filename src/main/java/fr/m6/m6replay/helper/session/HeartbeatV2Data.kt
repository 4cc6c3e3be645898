/*
 * Wraps one required session object so it can be parcelled and read or written as JSON.
 */
package fr.m6.m6replay.helper.session

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HeartbeatV2Data(
   @Json(name = "session") val session: HeartbeatV2SessionData
) : Parcelable
