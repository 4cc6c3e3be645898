/*
 * A stateless singleton destination whose parcel form is one placeholder int. The int is written
 * as 1, then read and discarded, so the reader consumes exactly what the writer produced.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable

object InternalStorageSettingsDestination : ExternalDestination() {

    @JvmField
    val CREATOR = object : Parcelable.Creator<InternalStorageSettingsDestination> {
        override fun createFromParcel(parcel: Parcel) = InternalStorageSettingsDestination.also { parcel.readInt() }

        override fun newArray(size: Int) = arrayOfNulls<InternalStorageSettingsDestination>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
