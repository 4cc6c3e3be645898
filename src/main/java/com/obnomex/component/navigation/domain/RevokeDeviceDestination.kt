/*
 * Destination wrapping a DeleteDeviceLock target and exposing it through TargetProvider. Its only
 * state is that target, which writeToParcel writes as a nested Parcelable and the creator restores
 * with this class's loader.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target
import app.layout.TargetProvider

data class RevokeDeviceDestination(
    override val target: Target.Lock.DeleteDeviceLock
) : Destination(), TargetProvider {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RevokeDeviceDestination> = RevokeDeviceDestinationCreator()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeParcelable(target, flags)
        }
    }

    class RevokeDeviceDestinationCreator : Parcelable.Creator<RevokeDeviceDestination> {
        override fun createFromParcel(parcel: Parcel): RevokeDeviceDestination {
            // readParcelable returns a nullable value, and the !! turns a null entry into a
            // NullPointerException rather than building an instance whose non-null target is
            // missing.
            return RevokeDeviceDestination(
                target = parcel.readParcelable(RevokeDeviceDestination::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<RevokeDeviceDestination?> {
            return arrayOfNulls(size)
        }
    }
}
