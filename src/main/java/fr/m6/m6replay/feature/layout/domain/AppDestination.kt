/*
 * Holds an app target with an optional label and optional navigation groups, and writes them to a
 * Parcel so that the CREATOR can rebuild an equal instance. Fields are written in a fixed order:
 * target, label, a 0 or 1 flag, then the list size and each group. createFromParcel must read them
 * back in exactly that order.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.navigation.NavigationGroup
import fr.m6.m6replay.feature.layout.model.Target

data class AppDestination(
    override val target: Target.App,
    val label: String?,
    val navigation: List<NavigationGroup>?
) : Destination(), TargetDestination {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(target, flags)
        dest.writeString(label)
        // The flag keeps a null list apart from an empty one: null writes only 0, while an empty
        // list writes 1 and then a size of 0.
        if (navigation != null) {
            dest.writeInt(1)
            dest.writeInt(navigation.size)
            // Groups carry no class name, so reading calls NavigationGroup.CREATOR directly, once
            // for each of the size entries.
            navigation.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppDestination> = object : Parcelable.Creator<AppDestination> {
            override fun createFromParcel(source: Parcel): AppDestination {
                val target = source.readParcelable<Target.App>(AppDestination::class.java.classLoader)
                val label = source.readString()
                val navigation = if (source.readInt() != 0) {
                    val size = source.readInt()
                    ArrayList<NavigationGroup>(size).apply {
                        for (i in 0 until size) {
                            add(NavigationGroup.CREATOR.createFromParcel(source))
                        }
                    }
                } else {
                    null
                }
                // target is non-null by type, so a parcel whose target slot reads back null fails
                // here with a NullPointerException.
                return AppDestination(target!!, label, navigation)
            }

            override fun newArray(size: Int): Array<AppDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
