/*
 * Image is a JSON-mapped model that is also Parcelable, written and read as caption, id, then
 * ratio.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.utils.json.adapters.StringRatio
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "caption")
    val caption: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "ratio")
    @StringRatio
    val ratio: Float
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(caption)
        dest.writeString(id)
        // ratio goes into the parcel as a plain float; the StringRatio qualifier affects only the
        // JSON form.
        dest.writeFloat(ratio)
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Arguments are evaluated left to right, so these reads follow the write order in
            // writeToParcel.
            return Image(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
