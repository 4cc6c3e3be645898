/*
 * Holds a program's id, titles, description, optional image and the icons read from the JSON key
 * "pictos". Moshi builds it from JSON, and it is flattened into a Parcel in declaration order.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ui.modifier.writeSizeAndIterate

@JsonClass(generateAdapter = true)
data class ProgramContent(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "extraTitle") val extraTitle: String?,
    @Json(name = "description") val description: String,
    @Json(name = "image") val image: Image?,
    @Json(name = "pictos") val icons: List<Icon>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        // Parcel.writeString accepts null, so the optional extraTitle needs no separate marker.
        out.writeString(extraTitle)
        out.writeString(description)
        // The image is preceded by 0 when absent or 1 when present, so the reader knows whether
        // image data follows.
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }
        // Each icon returned by writeSizeAndIterate gets the same 0 or 1 presence marker before
        // its data.
        for (icon in writeSizeAndIterate(icons, out)) {
            if (icon == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                icon.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramContent> = ProgramContentCreator()
    }
}
