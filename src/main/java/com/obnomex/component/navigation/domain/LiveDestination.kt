/*
 * Player destination for a layout target with an optional layout. Both fields are written as
 * nested Parcelables, target first, and CREATOR reads them back in that order. The layout read has
 * no !! because a null written by writeParcelable reads back as null.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.Target
import app.layout.TargetProvider

/**
 * Unlike the layout destinations beside it, this one extends PlayerDestination rather than
 * Destination directly.
 */
class LiveDestination(
    override val target: Target.Layout,
    val layout: Layout? = null
) : PlayerDestination(), TargetProvider {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveDestination> {
            override fun createFromParcel(parcel: Parcel): LiveDestination {
                return LiveDestination(
                    target = parcel.readParcelable(LiveDestination::class.java.classLoader)!!,
                    layout = parcel.readParcelable(LiveDestination::class.java.classLoader)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<LiveDestination>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(target, flags)
        out.writeParcelable(layout, flags)
    }

    override fun toString(): String {
        return "LiveDestination(target=$target, layout=$layout)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveDestination) return false

        if (target != other.target) return false
        if (layout != other.layout) return false

        return true
    }

    override fun hashCode(): Int {
        var result = target.hashCode()
        // With no layout the null term adds 0, so the hash is just 31 times the target's hash.
        result = 31 * result + (layout?.hashCode() ?: 0)
        return result
    }
}
