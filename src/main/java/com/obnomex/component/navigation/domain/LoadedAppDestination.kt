/*
 * Destination for an app target with a label and navigation groups, either of which may be null.
 * The parcel holds the target as a nested Parcelable, the label as a string, then navigation as a
 * presence flag, a count and the elements. CREATOR reads these positionally in the same order, so
 * fields cannot be reordered on one side only.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationGroup
import app.layout.TargetProvider

class LoadedAppDestination(
    override val target: Target.App,
    val label: String?,
    val navigation: List<NavigationGroup>?
) : Destination(), TargetProvider {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoadedAppDestination> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): LoadedAppDestination {
                return LoadedAppDestination(
                    parcel.readParcelable<Target.App>(LoadedAppDestination::class.java.classLoader)!!,
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        // Elements are taken as read, without null checks
                        ArrayList<NavigationGroup?>(size).apply {
                            for (i in 0 until size) {
                                add(parcel.readParcelable(LoadedAppDestination::class.java.classLoader))
                            }
                        } as List<NavigationGroup>
                    } else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<LoadedAppDestination>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(target, flags)
        // writeString accepts null and readString returns it as null, so the label needs no
        // separate presence flag.
        out.writeString(label)
        if (navigation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(navigation.size)
            navigation.forEach { out.writeParcelable(it, flags) }
        }
    }

    override fun toString(): String {
        return "LoadedAppDestination(target=$target, label=$label, navigation=$navigation)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedAppDestination) return false

        if (target != other.target) return false
        if (label != other.label) return false
        if (navigation != other.navigation) return false

        return true
    }

    /**
     * A null label or null navigation contributes 0. For example, with both null the result is
     * 31*31*hash(target), that is 961 times the target hash.
     */
    override fun hashCode(): Int {
        var result = target.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (navigation?.hashCode() ?: 0)
        return result
    }
}
