/*
 * Singleton external destination made Parcelable. It writes one int, and its creator reads that
 * int before returning the same object instance, so unparcelling never creates a second copy.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable

object NetworkSettingsDestination : ExternalDestination() {

    @JvmField
    val CREATOR: Parcelable.Creator<NetworkSettingsDestination> = NetworkSettingsDestinationCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Placeholder value; the singleton carries no state
            writeInt(1)
        }
    }

    class NetworkSettingsDestinationCreator : Parcelable.Creator<NetworkSettingsDestination> {
        override fun createFromParcel(parcel: Parcel): NetworkSettingsDestination {
            // The value is thrown away, but reading it keeps the parcel position matched with the
            // single writeInt in writeToParcel.
            parcel.readInt()
            return NetworkSettingsDestination
        }

        override fun newArray(size: Int): Array<NetworkSettingsDestination?> {
            return arrayOfNulls(size)
        }
    }
}
