package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.domain.core.model.ColorScheme
import com.obnomex.utils.json.adapters.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Theme(
    @HexColor
    @Json(name = "backgroundColor")
    val backgroundColor: Int?,
    @Json(name = "backgroundImage") val backgroundImage: Image?,
    @Json(name = "colorScheme") val colorScheme: ColorScheme?,
    @Json(name = "foregroundImage") val foregroundImage: Image?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: Theme(5, null, null, null) writes the ints 1, 5, 0, 0, 0. On reading, flag 1 leads
     * to the value 5, and each later 0 flag gives null without reading further data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (backgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(backgroundColor)
        }
        if (backgroundImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundImage.writeToParcel(parcel, flags)
        }
        if (colorScheme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The color scheme goes into the parcel by its name and is restored through valueOf,
            // so renaming a constant breaks reading parcels written earlier.
            parcel.writeString(colorScheme.name)
        }
        if (foregroundImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            foregroundImage.writeToParcel(parcel, flags)
        }
    }

    private class ThemeCreator : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            // Kotlin evaluates these arguments left to right, which keeps the reads in the same
            // order as the writes.
            return Theme(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ColorScheme.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Theme> = ThemeCreator()
    }
}
