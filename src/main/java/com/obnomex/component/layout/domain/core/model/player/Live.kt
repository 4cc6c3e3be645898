/*
 * Holds a required start timestamp and an optional end timestamp; the Parcel gets the start as a
 * long, then 0 for a missing end, or 1 followed by the end value.
 */
package com.obnomex.component.layout.domain.core.model.player

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Live(
    @Json(name = "startTimestamp") val startTimestamp: Long,
    @Json(name = "endTimestamp") val endTimestamp: Long?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Live> = LiveCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(startTimestamp)
        if (endTimestamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(endTimestamp)
        }
    }
}
