/*
 * Carries an optional title and icon for branding. In JSON the icon arrives under the name picto,
 * and in a Parcel it is preceded by a presence flag.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Branding(
    @Json(name = "title") val title: String?,
    @Json(name = "picto") val icon: Icon?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so title needs no flag.
        out.writeString(title)
        // 0 means no icon; 1 means Icon fields follow, to be read by Icon.CREATOR.
        if (icon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            icon.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Branding> {

        override fun createFromParcel(parcel: Parcel): Branding = Branding(
                title = parcel.readString(),
                icon = if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<Branding?> = arrayOfNulls(size)
    }
}
