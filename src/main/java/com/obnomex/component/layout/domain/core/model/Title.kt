/*
 * Pairs a required long and short title string. They are written to a Parcel as two strings, long
 * first, which the creator must read back in that order.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Title(
    @Json(name = "long")
    val long: String,
    @Json(name = "short")
    val short: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(long)
        writeString(short)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Title> = TitleCreator()
    }
}
