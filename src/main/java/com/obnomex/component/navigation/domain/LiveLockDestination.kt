/*
 * Wraps a live lock target as a destination. The target is its whole state: it is parcelled as one
 * nested Parcelable, read back by CREATOR, and equals and hashCode rely on it alone.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target
import app.layout.TargetProvider

class LiveLockDestination(override val target: Target.Lock.LiveLock) : Destination(), TargetProvider {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveLockDestination> {
            // The !! holds for parcels produced by writeToParcel, which always writes the non-null
            // target.
            override fun createFromParcel(parcel: Parcel) = LiveLockDestination(
                parcel.readParcelable(LiveLockDestination::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<LiveLockDestination>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(target, flags)
    }

    override fun toString(): String {
        return "LiveLockDestination(target=$target)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveLockDestination) return false

        if (target != other.target) return false

        return true
    }

    override fun hashCode() = target.hashCode()
}
