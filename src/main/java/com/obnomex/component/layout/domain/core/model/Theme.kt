/*
 * Holds the optional background color, images and color scheme of a theme and flattens them into a
 * Parcel. Each field is written as an int flag, 0 for null or 1 for present, followed by the value
 * only when present. The creator must read back flag then value in the same field order.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.utils.json.adapters.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Theme(
    @HexColor
    @Json(name = "backgroundColor")
    val backgroundColor: Int?,
    @Json(name = "backgroundImage")
    val backgroundImage: Image?,
    @Json(name = "colorScheme")
    val colorScheme: ColorScheme?,
    @Json(name = "foregroundImage")
    val foregroundImage: Image?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (backgroundColor == null) writeInt(0) else {
            writeInt(1)
            writeInt(backgroundColor)
        }
        if (backgroundImage == null) writeInt(0) else {
            writeInt(1)
            backgroundImage.writeToParcel(this, flags)
        }
        if (colorScheme == null) writeInt(0) else {
            writeInt(1)
            // The color scheme travels as its name string, not as a parcelable.
            writeString(colorScheme.name)
        }
        if (foregroundImage == null) writeInt(0) else {
            writeInt(1)
            foregroundImage.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Theme> = ThemeCreator()
    }
}
