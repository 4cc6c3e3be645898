/*
 * Page size, optional next page number and total count of a paged list, mapped from JSON and
 * written to a Parcel.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    @Json(name = "itemsPerPage") val itemsPerPage: Int,
    @Json(name = "nextPage") val nextPage: Int?,
    @Json(name = "totalItems") val totalItems: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(itemsPerPage)
        // A 0 or 1 marker comes before the optional nextPage so the reader knows whether an Int
        // follows. For example, nextPage 3 writes 1 then 3, and null writes only 0.
        out.writeInt(if (nextPage == null) 0 else 1)
        nextPage?.let { out.writeInt(it) }
        out.writeInt(totalItems)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pagination> = PaginationCreator()
    }
}
