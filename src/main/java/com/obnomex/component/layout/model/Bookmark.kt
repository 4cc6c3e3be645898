/*
 * Describes a bookmark with an id, a type, a mutable on/off state and optional analytics data,
 * readable from JSON and storable in a Parcel.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represent a bookmark data
 *
 * @param analytics analytics data
 */
@JsonClass(generateAdapter = true)
data class Bookmark(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "state") var state: Boolean,
    @Json(name = "analytics") val analytics: Bag?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        // The Boolean is stored as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (state) 1 else 0)
        // A 0 or 1 flag comes before analytics so createFromParcel knows whether a Bag follows;
        // the flag and the Bag must be read back in this order.
        if (analytics == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            analytics.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Bookmark> {
        override fun createFromParcel(parcel: Parcel): Bookmark =
            Bookmark(
                id = parcel.readString()!!,
                type = parcel.readString()!!,
                state = parcel.readInt() != 0,
                analytics = if (parcel.readInt() == 0) null else Bag.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<Bookmark?> = arrayOfNulls(size)
    }
}
