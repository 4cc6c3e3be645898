/*
 * Advertising capping rule with a type and a duration in seconds, read from the JSON keys "type"
 * and "duration" through a generated Moshi adapter and passed between Android components as a
 * Parcelable.
 */
package com.obnomex.component.ad.limiter.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisingCapping(
    @Json(name = "type")
    val type: String,
    @Json(name = "duration")
    val durationInSeconds: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeInt(durationInSeconds)
    }

    companion object CREATOR : Parcelable.Creator<AdvertisingCapping> {
        /**
         * Reads the fields in the order writeToParcel wrote them, and a null type string makes
         * requireNotNull throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): AdvertisingCapping {
            return AdvertisingCapping(
                type = requireNotNull(parcel.readString()),
                durationInSeconds = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AdvertisingCapping?> {
            return arrayOfNulls(size)
        }
    }
}
