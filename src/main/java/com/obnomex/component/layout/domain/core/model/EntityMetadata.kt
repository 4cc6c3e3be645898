/*
 * Holds a required code and title. Moshi reads it from JSON, and it is parcelled as two strings,
 * code then title. createFromParcel reads them back in that order and throws via !! if either
 * comes back null.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityMetadata(@Json(name = "code") val code: String,
                          @Json(name = "title") val title: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EntityMetadata> {
        override fun createFromParcel(parcel: Parcel) = EntityMetadata(
                code = parcel.readString()!!,
                title = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<EntityMetadata?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
    }

    override fun describeContents() = 0
}
