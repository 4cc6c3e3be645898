/*
 * Holds a flat set of string and integer metadata, plus a string-to-string targeting map, that
 * Moshi maps from JSON keys and that Android can pass between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order and ends with the targeting map as an entry
 * count followed by alternating key and value strings. CREATOR.createFromParcel reads them back in
 * exactly that order, so adding, removing or reordering a field means changing both methods
 * together.
 */
package com.obnomex.player.reporter.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Contains all Gemius metadata.
 *
 * There is no validation done here.
 *
 * @param durationInSeconds is the program duration in seconds.
 */
public data class GemiusData(
    @Json(name = "id") val id: String,
    @Json(name = "playerId") val playerId: String,
    @Json(name = "videoId") val videoId: String,
    @Json(name = "premiereDate") val premiereDate: String?,
    @Json(name = "programId") val programId: String,
    @Json(name = "programType") val programType: String,
    @Json(name = "duration") val durationInSeconds: Int,
    @Json(name = "name") val name: String,
    @Json(name = "series") val series: String,
    @Json(name = "targeting") val targeting: Map<String, String>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(playerId)
        out.writeString(videoId)
        // premiereDate may be null; writeString accepts null and readString gives null back on the
        // reading side.
        out.writeString(premiereDate)
        out.writeString(programId)
        out.writeString(programType)
        out.writeInt(durationInSeconds)
        out.writeString(name)
        out.writeString(series)
        // The size goes first so the reader knows how many pairs follow; a map of 3 entries writes
        // 3 and then 6 strings.
        out.writeInt(targeting.size)
        for ((key, value) in targeting) {
            out.writeString(key)
            out.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GemiusData> = object : Parcelable.Creator<GemiusData> {
            override fun createFromParcel(parcel: Parcel): GemiusData {
                val id = parcel.readString()
                val playerId = parcel.readString()
                val videoId = parcel.readString()
                val premiereDate = parcel.readString()
                val programId = parcel.readString()
                val programType = parcel.readString()
                val durationInSeconds = parcel.readInt()
                val name = parcel.readString()
                val series = parcel.readString()
                val targetingSize = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written; targetingSize only
                // sets the initial capacity, and a count of 0 yields an empty map.
                val rawTargeting = LinkedHashMap<String?, String?>(targetingSize)
                for (i in 0 until targetingSize) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    rawTargeting[key] = value
                }
                // Entries are stored as read from the parcel, without null checks
                @Suppress("UNCHECKED_CAST")
                val targeting = rawTargeting as Map<String, String>
                // Every required string is force-unwrapped, so a null in one of those slots throws
                // NullPointerException here; only premiereDate passes through as null.
                return GemiusData(
                    id!!,
                    playerId!!,
                    videoId!!,
                    premiereDate,
                    programId!!,
                    programType!!,
                    durationInSeconds,
                    name!!,
                    series!!,
                    targeting,
                )
            }

            // The framework uses this to build typed arrays, and every slot starts as null.
            override fun newArray(size: Int): Array<GemiusData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
