/*
 * Holds a content advisory with an optional title, description and list of icons, and each icon in
 * the list may itself be null. The generated adapter reads it from JSON, and it travels as a
 * Parcelable. The Parcel form writes title, description, pictos in that order, and
 * createFromParcel reads them back in the same order.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentAdvisory(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "pictos") val pictos: List<Icon?>?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Strings go out with writeString, which also carries null. The list gets a presence flag,
     * then its size, then a flag before each element. So listOf(null, icon) writes 1, 2, 0, 1 and
     * then the icon's data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        when (pictos) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(pictos.size)
                pictos.forEach {
                    when (it) {
                        null -> out.writeInt(0)
                        else -> {
                            out.writeInt(1)
                            it.writeToParcel(out, flags)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentAdvisory> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ContentAdvisory> {
        override fun createFromParcel(parcel: Parcel): ContentAdvisory = ContentAdvisory(
            parcel.readString(),
            parcel.readString(),
            when (parcel.readInt()) {
                0 -> null
                else -> {
                    // The size read here fixes how many element flags follow, and the list is
                    // sized to it before filling.
                    val size = parcel.readInt()
                    val pictos = ArrayList<Icon?>(size)
                    (0 until size).mapTo(pictos) {
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            Icon.CREATOR.createFromParcel(parcel)
                        }
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<ContentAdvisory?> = arrayOfNulls(size)
    }
}
