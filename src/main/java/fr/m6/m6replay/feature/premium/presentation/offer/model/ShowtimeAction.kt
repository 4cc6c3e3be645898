/*
 * Holds one action label and carries it through Android parcels and Moshi JSON; the parcel holds
 * only that label, as a single string.
 */
package fr.m6.m6replay.feature.premium.presentation.offer.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowtimeAction(val label: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<ShowtimeAction> {
        /**
         * readString()!! throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel): ShowtimeAction = ShowtimeAction(parcel.readString()!!)

        override fun newArray(size: Int): Array<ShowtimeAction?> = arrayOfNulls(size)
    }
}
