/*
 * Holds a section name and a profile uid and carries them through an Android Parcel, writing and
 * reading the two strings in the same order.
 */
package com.obnomex.component.navigation.presentation

import android.os.Parcel
import android.os.Parcelable

data class NavigationContext(val section: String, val profileUid: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(section)
        parcel.writeString(profileUid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * A shared default instance; JvmField exposes it to Java as a static field.
         */
        @JvmField
        val DEFAULT = NavigationContext(
            "main",
            ""
        )

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationContext> = object : Parcelable.Creator<NavigationContext> {
            // Reads the strings in the order writeToParcel wrote them; !! throws if a null string
            // is read back.
            override fun createFromParcel(parcel: Parcel) = NavigationContext(
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<NavigationContext>(size)
        }
    }
}
