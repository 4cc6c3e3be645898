/*
 * Singleton destination that parcels itself as a single marker int, so no fields need to be
 * written.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable

object OperatorCastResolutionDestination : Destination() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<OperatorCastResolutionDestination> =
        object : Parcelable.Creator<OperatorCastResolutionDestination> {
            override fun createFromParcel(source: Parcel): OperatorCastResolutionDestination? {
                // When the marker is nonzero, the existing singleton is returned rather than a new
                // object, so unparcelling always keeps one instance. A marker of 0 yields null.
                return if (source.readInt() == 0) {
                    null
                } else {
                    OperatorCastResolutionDestination
                }
            }

            override fun newArray(size: Int): Array<OperatorCastResolutionDestination?> {
                return arrayOfNulls(size)
            }
        }
}
