/*
 * Wraps a layout target under the PlayerDestination hierarchy and parcels only the target's own
 * fields, without a class name.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.layout.model.Target

data class LiveDestination(
    override val target: Target.Layout
) : PlayerDestination(), TargetDestination {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        target.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveDestination> = object : Parcelable.Creator<LiveDestination> {
            override fun createFromParcel(source: Parcel): LiveDestination {
                // Mirrors writeToParcel by reading the fields straight through
                // Target.Layout.CREATOR, because no class name was written to the parcel.
                return LiveDestination(Target.Layout.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<LiveDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
