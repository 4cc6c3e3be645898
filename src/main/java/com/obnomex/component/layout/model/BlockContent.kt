/*
 * Holds a block's list of items, its pagination and a content template id, and can be built from
 * JSON through the generated adapter or flattened into a Parcel. The parcel layout is the item
 * count, each item, the pagination fields, then the template id, and createFromParcel reads them
 * back in that same order.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockContent(
    @Json(name = "items") val items: List<Item>,
    @Json(name = "pagination") val pagination: Pagination,
    @Json(name = "contentTemplateId") val contentTemplateId: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so the reader knows how many entries to read; a list of 3 items
        // writes 3 and then three parcelables.
        out.writeInt(items.size)
        for (item in items) {
            out.writeParcelable(item, flags)
        }
        // Pagination is written inline with no null marker, so the reader must call
        // Pagination.CREATOR directly at this point rather than readParcelable.
        pagination.writeToParcel(out, flags)
        out.writeString(contentTemplateId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BlockContent> {

        override fun createFromParcel(parcel: Parcel): BlockContent {
            // Entries are taken as read, without a null check
            @Suppress("UNCHECKED_CAST")
            val items = List(parcel.readInt()) {
                parcel.readParcelable<Item>(BlockContent::class.java.classLoader)
            } as List<Item>
            val pagination = Pagination.CREATOR.createFromParcel(parcel)
            // The !! throws if the string read back is null.
            val contentTemplateId = parcel.readString()!!
            return BlockContent(items, pagination, contentTemplateId)
        }

        override fun newArray(size: Int): Array<BlockContent?> = arrayOfNulls(size)
    }
}
