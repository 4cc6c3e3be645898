/*
 * Holds a layout target together with its loaded layout data and parcels the two back to back,
 * target first.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.layout.model.Target
import navigation.HasTarget

data class LayoutOverlayDestination(
    override val target: Target.Layout,

    /** The layout */
    val layoutData:LayoutData
) : Destination(), HasTarget {

    companion object CREATOR : Parcelable.Creator<LayoutOverlayDestination> {
        override fun createFromParcel(parcel: Parcel): LayoutOverlayDestination {
            // Arguments are evaluated in order, so the target is read before the layout data,
            // matching writeToParcel; swapping either side alone would misread the parcel.
            return LayoutOverlayDestination(
                    target = Target.Layout.CREATOR.createFromParcel(parcel),
                    layoutData = LayoutData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LayoutOverlayDestination?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        target.writeToParcel(out, flags)
        layoutData.writeToParcel(out, flags)
    }
}
