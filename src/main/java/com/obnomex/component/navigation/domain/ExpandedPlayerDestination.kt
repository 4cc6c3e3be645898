package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable

/** The expanded view of the player that is already playing; it has no state. */
object ExpandedPlayerDestination : Destination() {

    @JvmField
    @Suppress("unused")
    val CREATOR: Parcelable.Creator<ExpandedPlayerDestination> = object : Parcelable.Creator<ExpandedPlayerDestination> {
        override fun createFromParcel(source: Parcel): ExpandedPlayerDestination {
            // Consumes the marker int from writeToParcel; the singleton is returned.
            source.readInt()
            return ExpandedPlayerDestination
        }

        override fun newArray(size: Int): Array<ExpandedPlayerDestination?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
