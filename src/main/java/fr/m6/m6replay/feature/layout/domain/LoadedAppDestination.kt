/*
 * Holds an app target with an optional label, navigation groups and analytics bag. It parcels them
 * in a fixed order: the target with its class name, then the label, then navigation and analytics,
 * each behind a presence int.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.model.navigation.NavigationGroup
import fr.m6.m6replay.feature.layout.model.Target
import navigation.HasTarget

data class LoadedAppDestination(
    override val target: Target.App,
    val label: String?,
    val navigation: List<NavigationGroup>?,
    val analytics: Bag?
) : Destination(), HasTarget {

    companion object CREATOR : Parcelable.Creator<LoadedAppDestination> {
        override fun createFromParcel(parcel: Parcel): LoadedAppDestination {
            return LoadedAppDestination(
                target = parcel.readParcelable(LoadedAppDestination::class.java.classLoader)!!,
                label = parcel.readString(),
                // A 0 flag marks a null list, otherwise the size and the items follow
                navigation = if (parcel.readInt() == 0) {
                    null
                } else {
                    // An empty list is written as 1 then 0, so it comes back empty, not null; two
                    // groups are written as 1, 2, group, group.
                    val size = parcel.readInt()
                    val list = ArrayList<NavigationGroup>(size)
                    repeat(size) { list.add(NavigationGroup.CREATOR.createFromParcel(parcel)) }
                    list
                },
                analytics = if (parcel.readInt() != 0) Bag.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<LoadedAppDestination?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(target, flags)
        out.writeString(label)
        if (navigation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(navigation.size)
            for (group in navigation) {
                group.writeToParcel(out, flags)
            }
        }
        if (analytics == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            analytics.writeToParcel(out, flags)
        }
    }
}
