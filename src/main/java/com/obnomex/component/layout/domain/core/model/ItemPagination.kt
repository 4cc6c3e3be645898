/*
 * Holds paging counts and writes them to a Parcel as ints, with one extra presence int for the
 * optional next page.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable

data class ItemPagination(
    val itemsPerPage: Int,
    val nextPage: Int?,
    val totalItems: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemsPerPage)
        // Presence flag, followed by the value when there is one
        val nextPage = this.nextPage
        // For example, nextPage 3 writes 1 then 3, while null writes only 0. The reader must check
        // the flag before it reads a value.
        if (nextPage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nextPage)
        }
        dest.writeInt(totalItems)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemPagination> = ItemPaginationCreator()
    }
}
