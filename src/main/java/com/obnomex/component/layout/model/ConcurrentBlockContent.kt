/*
 * Wraps a single required pagination value for JSON and Parcel use. The parcel form is just the
 * pagination's own data with no null flag, since the field can never be null.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConcurrentBlockContent(
    @Json(name = "pagination") val pagination: Pagination
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        pagination.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConcurrentBlockContent> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ConcurrentBlockContent> {
        /**
         * Reads the pagination straight from the current parcel position, so the write side must
         * put nothing before it.
         */
        override fun createFromParcel(parcel: Parcel): ConcurrentBlockContent = ConcurrentBlockContent(
            Pagination.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ConcurrentBlockContent?> = arrayOfNulls(size)
    }
}
