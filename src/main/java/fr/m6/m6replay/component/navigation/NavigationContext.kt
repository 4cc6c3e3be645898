/*
 * Carries a section name and a profile uid as a value that can cross Android component boundaries
 * inside a Parcel. writeToParcel writes section then profile uid, and the CREATOR reads them back
 * in that same order, so the two must change together.
 */
package fr.m6.m6replay.component.navigation

import android.os.Parcel
import android.os.Parcelable

data class NavigationContext(val section: String, val profileUid: String) : Parcelable {
    companion object {
        @JvmField
        val default = NavigationContext("main", "")

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationContext> = object : Parcelable.Creator<NavigationContext> {
            override fun createFromParcel(source: Parcel): NavigationContext {
                // The !! makes a null string read from the parcel fail with a NullPointerException
                // instead of building a context with a missing field.
                return NavigationContext(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<NavigationContext?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(section)
        parcel.writeString(profileUid)
    }

    override fun describeContents(): Int {
        return 0
    }
}
