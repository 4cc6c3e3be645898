/*
 * Wraps a geolocation lock target as a parcelable navigation destination whose parcel form is
 * exactly the target's own.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.layout.model.Target
import navigation.HasTarget

data class GeolocDestination(
    override val target: Target.Lock.GeolocationLock
) : Destination(),
    HasTarget {

    companion object CREATOR : Parcelable.Creator<GeolocDestination> {
        override fun createFromParcel(parcel: Parcel): GeolocDestination {
            // Delegates to the target's creator because writeToParcel writes only the target, with
            // no class name or extra header ahead of it.
            return GeolocDestination(target = Target.Lock.GeolocationLock.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<GeolocDestination?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        target.writeToParcel(out, flags)
    }
}
