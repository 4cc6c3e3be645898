/*
 * Icon is a JSON-mapped model that also implements Parcelable by hand, writing caption, name and
 * type in that order and reading them back in the same order.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.domain.core.model.IconType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Icon(
    @Json(name = "caption") val caption: String,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: IconType
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(caption)
        dest.writeString(name)
        // type is stored as its name string and restored with IconType.valueOf, so the written
        // name must be one that valueOf accepts.
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            return Icon(
                parcel.readString()!!,
                parcel.readString()!!,
                IconType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }
}
