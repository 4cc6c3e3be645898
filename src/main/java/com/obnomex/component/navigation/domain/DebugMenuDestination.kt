/*
 * Singleton destination with no state. Its Parcel form is a single int, and reading it back yields
 * the same object instance.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable

object DebugMenuDestination : Destination() {

    @JvmField
    @Suppress("unused")
    val CREATOR: Parcelable.Creator<DebugMenuDestination> = object : Parcelable.Creator<DebugMenuDestination> {
        override fun createFromParcel(source: Parcel): DebugMenuDestination {
            // Consumes the int that writeToParcel wrote, so the parcel position stays aligned for
            // whatever is read next.
            source.readInt()
            return DebugMenuDestination
        }

        override fun newArray(size: Int): Array<DebugMenuDestination?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
