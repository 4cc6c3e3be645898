/*
 * LayoutMetadata holds a layout's id, theme, title and branding and is Parcelable by hand, nesting
 * theme and branding inline in its own parcel.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutMetadata(
        @Json(name = "id") val id: String,
        @Json(name = "theme") val theme: Theme,
        @Json(name = "title") val title: String,
        @Json(name = "branding") val branding: Branding
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Theme and Branding write straight into this parcel with no presence flag. Their CREATORs
        // must therefore read back exactly what they wrote, in these slots around title.
        theme.writeToParcel(dest, flags)
        dest.writeString(title)
        branding.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<LayoutMetadata> {
        override fun createFromParcel(parcel: Parcel): LayoutMetadata {
            return LayoutMetadata(
                    parcel.readString()!!,
                    Theme.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    Branding.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LayoutMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
