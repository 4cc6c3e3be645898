/*
 * Destination for a layout target that may also carry navigation groups and preloaded layout data.
 * writeToParcel emits the target, then a presence flag for navigation followed by its size and
 * elements, then a presence flag for the layout data followed by its fields inline. CREATOR reads
 * the same sequence positionally, so any change to one side must be mirrored on the other, or
 * every later field is misread.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationGroup
import app.layout.TargetProvider

class LayoutDestination(
    override val target: Target.Layout,
    val navigation: List<NavigationGroup>? = null,
    val layoutData: LayoutData? = null
) : Destination(), TargetProvider {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LayoutDestination> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): LayoutDestination {
                return LayoutDestination(
                    target = parcel.readParcelable(LayoutDestination::class.java.classLoader)!!,
                    navigation = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        // Elements are taken as read, without null checks
                        ArrayList<NavigationGroup?>(size).apply {
                            for (i in 0 until size) {
                                add(parcel.readParcelable(LayoutDestination::class.java.classLoader))
                            }
                        } as List<NavigationGroup>
                    } else null,
                    layoutData = if (parcel.readInt() != 0) LayoutData.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<LayoutDestination>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(target, flags)
        if (navigation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, two groups produce the ints 1 and 2, then two nested parcelables, while
            // a null list produces just 0.
            out.writeInt(navigation.size)
            navigation.forEach { out.writeParcelable(it, flags) }
        }
        if (layoutData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // LayoutData is written inline without a class name, so the reader must call
            // LayoutData.CREATOR directly rather than readParcelable.
            layoutData.writeToParcel(out, flags)
        }
    }

    override fun toString(): String {
        return "LayoutDestination(target=$target, navigation=$navigation, layoutData=$layoutData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutDestination) return false

        if (target != other.target) return false
        if (navigation != other.navigation) return false
        if (layoutData != other.layoutData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = target.hashCode()
        result = 31 * result + (navigation?.hashCode() ?: 0)
        result = 31 * result + (layoutData?.hashCode() ?: 0)
        return result
    }
}
