/*
 * Describes a content advisory with an optional title, an optional description and an optional
 * list of pictos, any of which may itself be null. Moshi reads it from JSON, and it is written to
 * an Android parcel by hand, so writeToParcel and createFromParcel must keep the same field order
 * and flags.
 */
package com.obnomex.component.layout.domain.core.model

import kotlinx.parcelize.parcelableCreator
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

    companion object CREATOR : Parcelable.Creator<ContentAdvisory> {
        override fun createFromParcel(parcel: Parcel) = ContentAdvisory(
                title = parcel.readString(),
                description = parcel.readString(),
                pictos = if (parcel.readInt() != 0) List(parcel.readInt()) {
                    if (parcel.readInt() != 0) parcelableCreator<Icon>().createFromParcel(parcel) else null
                } else null
        )

        override fun newArray(size: Int): Array<ContentAdvisory?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // The layout is title, then description, then for a list a 1 and its size, followed by a 1
        // or 0 flag per element before each Icon. A null list is a single 0. For example, [iconA,
        // null] writes 1, 2, 1, iconA, 0.
        pictos?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (element in it) {
                if (element == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    element.writeToParcel(parcel, flags)
                }
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0
}
