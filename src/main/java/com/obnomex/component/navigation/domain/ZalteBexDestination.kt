/*
 * Destination wrapping one LayoutData. Its Parcel form is exactly LayoutData's own, written inline
 * without a class name.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable

data class ZalteBexDestination(
    val layoutData: LayoutData
) : Destination() {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ZalteBexDestination> = object : Parcelable.Creator<ZalteBexDestination> {
            override fun createFromParcel(source: Parcel): ZalteBexDestination {
                // writeToParcel wrote no class header, so reading must go straight through
                // LayoutData.CREATOR instead of readParcelable.
                return ZalteBexDestination(LayoutData.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<ZalteBexDestination?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        layoutData.writeToParcel(out, flags)
    }
}
