/*
 * Holds the pagination of a block's content. Moshi reads it from JSON. Across Android parcels it
 * hands the whole parcel to Pagination, which writes and reads its own fields inline with no
 * presence flag, so nothing else may be written before or after it here.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ConcurrentBlockContent(
        @Json(name = "pagination") val pagination: Pagination
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ConcurrentBlockContent> {
        override fun createFromParcel(parcel: Parcel) = ConcurrentBlockContent(
                pagination = Pagination.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ConcurrentBlockContent?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        pagination.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0
}
