/*
 * Describes a timed chapter of a given type, with start and end in seconds, and writes it to a
 * Parcel. Unparcelling goes through ChapterCreator via CREATOR.
 */
package com.obnomex.component.layout.domain.core.model.player

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Chapter(
    @Json(name = "tcStart") val tcStartInSeconds: Int,
    @Json(name = "tcEnd") val tcEndInSeconds: Int,
    @Json(name = "type") val type: ChapterType,
    @Json(name = "title") val title: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tcStartInSeconds)
        parcel.writeInt(tcEndInSeconds)
        // Type is stored by its constant name, such as INTRO, not by its JSON name, intro. title
        // may be written as null.
        parcel.writeString(type.name)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chapter> = ChapterCreator()
    }
}
