/*
 * Pairs a required code with a required title; the generated adapter decodes it from JSON, and it
 * is parcelled as two strings in that order.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityMetadata(
    @Json(name = "code") val code: String,
    @Json(name = "title") val title: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntityMetadata> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<EntityMetadata> {
        /**
         * Reads code then title, matching writeToParcel. The !! throws if either slot holds a null
         * string.
         */
        override fun createFromParcel(parcel: Parcel): EntityMetadata = EntityMetadata(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<EntityMetadata?> = arrayOfNulls(size)
    }
}
