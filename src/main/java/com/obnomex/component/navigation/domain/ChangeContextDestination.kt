/*
 * Destination that may carry a target, parcelled as that single nullable value.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target

data class ChangeContextDestination(val target: Target? = null) : Destination() {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ChangeContextDestination> = object : Parcelable.Creator<ChangeContextDestination> {
            override fun createFromParcel(source: Parcel): ChangeContextDestination {
                // No !! here: writeParcelable writes a null target as a null marker and
                // readParcelable returns null for it, so the default-null case survives the round
                // trip.
                return ChangeContextDestination(source.readParcelable(ChangeContextDestination::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<ChangeContextDestination?> = arrayOfNulls(size)
        }
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(target, flags)
    }
}
