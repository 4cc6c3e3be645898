package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgressBar(
    @Json(name = "progressValue") val progressValue: Int,
    @Json(name = "startTitle") val startTitle: String,
    @Json(name = "endTitle") val endTitle: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match ProgressBarCreator: one int, then two strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(progressValue)
        dest.writeString(startTitle)
        dest.writeString(endTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressBar> = ProgressBarCreator()
    }

    class ProgressBarCreator : Parcelable.Creator<ProgressBar> {
        /**
         * Both titles are non-null when written, so the !! holds for parcels produced by
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ProgressBar = ProgressBar(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ProgressBar?> = arrayOfNulls(size)
    }
}
