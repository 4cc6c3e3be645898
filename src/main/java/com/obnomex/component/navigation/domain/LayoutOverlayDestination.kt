/*
 * Destination for a layout target that always comes with its layout data. The target goes into the
 * parcel as a nested Parcelable. The layout data follows inline with no presence flag, because the
 * property is non-null. CREATOR reads them in that order and hands the rest of the parcel to
 * LayoutData.CREATOR, so the two sides must stay in step.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target
import app.layout.TargetProvider

class LayoutOverlayDestination(
    override val target: Target.Layout,
    val layoutData: LayoutData
) : Destination(), TargetProvider {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LayoutOverlayDestination> {
            override fun createFromParcel(parcel: Parcel): LayoutOverlayDestination {
                return LayoutOverlayDestination(
                    target = parcel.readParcelable(LayoutOverlayDestination::class.java.classLoader)!!,
                    layoutData = LayoutData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<LayoutOverlayDestination>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(target, flags)
        // LayoutData writes its own fields with no leading marker. The reader therefore cannot use
        // readParcelable for this part.
        layoutData.writeToParcel(out, flags)
    }

    override fun toString(): String {
        return "LayoutOverlayDestination(target=$target, layoutData=$layoutData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutOverlayDestination) return false

        if (target != other.target) return false
        if (layoutData != other.layoutData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = target.hashCode()
        // The hash is 31*hash(target) + hash(layoutData), which is consistent with equals
        // comparing both fields.
        result = 31 * result + layoutData.hashCode()
        return result
    }
}
