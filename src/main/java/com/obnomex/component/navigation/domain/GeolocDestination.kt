/*
 * Wraps a geolocation lock target as a navigation destination that Android can carry in a Parcel.
 * The target is the only state. It is written as one nested Parcelable, read back by CREATOR, and
 * is the sole input to equals and hashCode.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target
import app.layout.TargetProvider

class GeolocDestination(override val target: Target.Lock.GeolocationLock) : Destination(), TargetProvider {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeolocDestination> {
            // The !! holds for parcels made by writeToParcel, which always writes the non-null
            // target.
            override fun createFromParcel(parcel: Parcel) = GeolocDestination(
                parcel.readParcelable<Target.Lock.GeolocationLock>(GeolocDestination::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<GeolocDestination>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(target, flags)
    }

    override fun toString(): String {
        return "GeolocDestination(target=$target)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeolocDestination) return false

        if (target != other.target) return false

        return true
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }
}
