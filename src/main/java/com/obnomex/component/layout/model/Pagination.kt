package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pagination information of a layout
 */
@JsonClass(generateAdapter = true)
data class Pagination(
    /**
     * Number of items per page
     */
    @Json(name = "itemsPerPage") val itemsPerPage: Int,

    /**
     * Number of the next page
     */
    @Json(name = "nextPage") val nextPage: Int?,

    /**
     * Total count of items
     */
    @Json(name = "totalItems") val totalItems: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel. nextPage is preceded by a presence flag:
     * nextPage = 3 writes itemsPerPage, 1, 3, totalItems, and null writes itemsPerPage, 0,
     * totalItems.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemsPerPage)
        // The let block yields Unit, never null, so the 0 flag is written only when nextPage is
        // null.
        nextPage?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeInt(totalItems)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pagination> = PaginationCreator()
    }

    /**
     * Reads the flag first and consumes a nextPage int only when the flag is non-zero.
     */
    class PaginationCreator : Parcelable.Creator<Pagination> {
        override fun createFromParcel(parcel: Parcel): Pagination = Pagination(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<Pagination?> = arrayOfNulls(size)
    }
}
