/*
 * Holds a layout's id, theme, title and branding, read from JSON by Moshi and written field by
 * field into a Parcel.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutMetadata(
    @Json(name = "id") val id: String,
    @Json(name = "theme") val theme: Theme,
    @Json(name = "title") val title: String,
    @Json(name = "branding") val branding: Branding,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel data is read back sequentially, so LayoutMetadataCreator has to read these four
        // values in this same order.
        out.writeString(id)
        theme.writeToParcel(out, flags)
        out.writeString(title)
        branding.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutMetadata> = LayoutMetadataCreator()
    }
}
