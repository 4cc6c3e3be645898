/*
 * Holds a chapter's tcStart and tcEnd values and its ChapterType, readable from JSON through Moshi
 * and passable in a Parcel.
 */
package com.obnomex.component.layout.model.player

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.domain.core.model.player.ChapterType

@JsonClass(generateAdapter = true)
data class Chapter(
    @param:Json(name = "tcStart") val tcStart: Int,
    @param:Json(name = "tcEnd") val tcEnd: Int,
    @param:Json(name = "type") val type: ChapterType
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The two Ints and then the type's enum name are written in the order that createFromParcel
     * reads them back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tcStart)
        out.writeInt(tcEnd)
        out.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chapter> = ChapterCreator()
    }

    class ChapterCreator : Parcelable.Creator<Chapter> {

        /**
         * ChapterType.valueOf throws IllegalArgumentException for a name it does not know, and !!
         * throws if the string is null.
         */
        override fun createFromParcel(parcel: Parcel): Chapter {
            return Chapter(
                tcStart = parcel.readInt(),
                tcEnd = parcel.readInt(),
                type = ChapterType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Chapter?> {
            return arrayOfNulls(size)
        }
    }
}
