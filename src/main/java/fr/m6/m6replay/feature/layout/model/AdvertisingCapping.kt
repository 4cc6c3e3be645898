/*
 * Carries an advertising capping rule, made of a type string and a duration in seconds, read from
 * the JSON keys type and duration and written to a Parcel by hand.
 */
package fr.m6.m6replay.feature.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisingCapping(
        @param:Json(name = "type") val type: String,
        @param:Json(name = "duration") val durationInSeconds: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes type, then duration. createFromParcel reads them in the same order, so both must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(durationInSeconds)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisingCapping> = object : Parcelable.Creator<AdvertisingCapping> {

            override fun createFromParcel(parcel: Parcel) = AdvertisingCapping(
                    parcel.readString()!!,
                    parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<AdvertisingCapping>(size)
        }
    }
}
