/*
 * Holds an entity's id, metadata and type. Moshi reads it from JSON, and it is written to Android
 * parcels in the order id, metadata, type, with EntityMetadata writing itself inline between the
 * two strings.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Entity(@Json(name = "id") val id: String,
                  @Json(name = "metadata") val metadata: EntityMetadata,
                  @Json(name = "type") val type: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Entity> {
        /**
         * readString()!! throws if a null string comes back, so reading must follow the exact
         * order writeToParcel used.
         */
        override fun createFromParcel(parcel: Parcel) = Entity(
                id = parcel.readString()!!,
                metadata = EntityMetadata.CREATOR.createFromParcel(parcel),
                type = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Entity?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        metadata.writeToParcel(parcel, flags)
        parcel.writeString(type)
    }

    override fun describeContents() = 0
}
