/*
 * Holds a date string and a title string and writes them to a Parcel in that order. Both are
 * non-null, so no presence flags are written.
 */
package com.obnomex.component.layout.domain.core.model.epg

import android.os.Parcel
import android.os.Parcelable

data class DateTitle(
    val date: String,
    val title: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateTitle> = DateTitleCreator()
    }
}
