/*
 * Describes one content rating that Moshi reads from JSON and Android passes between components as
 * a Parcelable. The default values of -1 and an empty string fill any field the JSON leaves out.
 */
package com.obnomex.component.contentrating.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentRating(
    @Json(name = "id") val id: Int = -1,
    @Json(name = "sort_index") val index: Int = -1,
    @Json(name = "code") val code: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "age") val age: Int = -1,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, index, code, label, age.
     * Changing one order without the other mixes up the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(index)
        parcel.writeString(code)
        parcel.writeString(label)
        parcel.writeInt(age)
    }

    override fun describeContents(): Int = 0

    /**
     * Returns only the code, so a rating shown as text displays its code.
     */
    override fun toString(): String = code

    companion object CREATOR : Parcelable.Creator<ContentRating> {
        override fun createFromParcel(parcel: Parcel): ContentRating = ContentRating(parcel)

        override fun newArray(size: Int): Array<ContentRating?> = arrayOfNulls(size)
    }
}
