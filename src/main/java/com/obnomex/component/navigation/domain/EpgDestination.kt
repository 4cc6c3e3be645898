package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable

/** The programme guide, opened on the given channel of the programs feed (all channels when null). */
data class EpgDestination(val programsFeedChannel: String?) : Destination() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EpgDestination> {
            override fun createFromParcel(parcel: Parcel) = EpgDestination(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<EpgDestination>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(programsFeedChannel)
    }
}
