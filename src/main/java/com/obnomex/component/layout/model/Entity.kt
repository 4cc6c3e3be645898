/*
 * Represents an entity by its id, type and required metadata; the generated adapter decodes it
 * from JSON, and it is parcelled as a Parcelable. The parcel order is id, metadata, type, with the
 * metadata's own data in the middle. There are no null flags because none of the fields may be
 * null.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Entity(
    @Json(name = "id") val id: String,
    @Json(name = "metadata") val metadata: EntityMetadata,
    @Json(name = "type") val type: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        metadata.writeToParcel(out, flags)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Entity> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Entity> {
        override fun createFromParcel(parcel: Parcel): Entity = Entity(
            parcel.readString()!!,
            EntityMetadata.CREATOR.createFromParcel(parcel),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Entity?> = arrayOfNulls(size)
    }
}
