/*
 * Wraps a layout target and parcels only the target's own fields, without the class name that
 * writeParcelable would add.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.layout.model.Target

data class LayoutDestination(
    override val target: Target.Layout
) : Destination(), TargetDestination {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        target.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutDestination> = object : Parcelable.Creator<LayoutDestination> {
            override fun createFromParcel(source: Parcel): LayoutDestination {
                // No class name is stored, so the target must be rebuilt through
                // Target.Layout.CREATOR, which matches the exact type of the field.
                return LayoutDestination(Target.Layout.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<LayoutDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
