/*
 * Wraps a live lock target as a navigation destination. The parcel holds only the target's own
 * data, so reading and writing both delegate to the target with no extra fields or type marker.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.layout.model.Target
import navigation.HasTarget

data class LiveLockDestination(
    override val target: Target.Lock.LiveLock
) : Destination(), HasTarget {

    companion object CREATOR : Parcelable.Creator<LiveLockDestination> {
        override fun createFromParcel(parcel: Parcel): LiveLockDestination {
            return LiveLockDestination(
                target = Target.Lock.LiveLock.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LiveLockDestination?> {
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
