/*
 * Singleton destination that stands for having no target, parcelled like the other stateless
 * objects: one int is written, one int is read and dropped, and the shared instance is returned.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable

object NoDestination : Destination() {

    @JvmField
    val CREATOR: Parcelable.Creator<NoDestination> = NoDestinationCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Placeholder value; the singleton carries no state
            writeInt(1)
        }
    }

    class NoDestinationCreator : Parcelable.Creator<NoDestination> {
        override fun createFromParcel(parcel: Parcel): NoDestination {
            // Skipping this read would leave the parcel offset four bytes short for any data that
            // follows.
            parcel.readInt()
            return NoDestination
        }

        override fun newArray(size: Int): Array<NoDestination?> {
            return arrayOfNulls(size)
        }
    }
}
