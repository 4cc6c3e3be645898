package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Title(
    /**
     * The long version of the title.
     */
    @Json(name = "long") val long: String,
    /**
     * A short version of the title.
     */
    @Json(name = "short") val short: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // long is written first and short second. TitleCreator reads them back in that same order.
        parcel.writeString(long)
        parcel.writeString(short)
    }

    private class TitleCreator : Parcelable.Creator<Title> {
        override fun createFromParcel(parcel: Parcel): Title {
            // The !! asserts that both strings come back non-null. This holds for parcels written
            // by writeToParcel above, since both fields are non-null.
            return Title(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Title?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Title> = TitleCreator()
    }
}
