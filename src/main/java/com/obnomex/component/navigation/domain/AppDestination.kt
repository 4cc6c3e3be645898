/*
 * Navigation destination for an app target that carries an optional label and optional navigation
 * groups, with hand-written Parcel support. writeToParcel and the CREATOR's createFromParcel must
 * handle the fields in the same order: target, label, then the navigation list as a presence flag
 * followed by its size and groups.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationGroup
import app.layout.TargetProvider

data class AppDestination(
    override val target: Target.App,
    val label: String?,
    val navigation: List<NavigationGroup>?
) : Destination(), TargetProvider {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<AppDestination> = object : Parcelable.Creator<AppDestination> {
            override fun createFromParcel(source: Parcel): AppDestination {
                return AppDestination(
                    source.readParcelable(AppDestination::class.java.classLoader)!!,
                    source.readString(),
                    if (source.readInt() == 0) {
                        null
                    } else {
                        val size = source.readInt()
                        val list = ArrayList<NavigationGroup>(size)
                        for (index in 0 until size) {
                            list.add(source.readParcelable(AppDestination::class.java.classLoader)!!)
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<AppDestination?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(target, flags)
        out.writeString(label)
        // Presence flag, then size and items
        val navigation = this.navigation
        if (navigation == null) {
            out.writeInt(0)
        } else {
            // For two groups the stream holds 1, 2, group, group; a null list writes only 0.
            out.writeInt(1)
            out.writeInt(navigation.size)
            for (group in navigation) {
                out.writeParcelable(group, flags)
            }
        }
    }
}
