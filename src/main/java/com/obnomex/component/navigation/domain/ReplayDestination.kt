/*
 * Player destination for replaying a layout target, optionally carrying the Layout itself. It
 * exposes the target through TargetProvider. Parcelling writes target and then layout, and the
 * creator reads them back in that order.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.Target
import app.layout.TargetProvider

data class ReplayDestination(
    override val target: Target.Layout,
    val layout: Layout? = null
) : PlayerDestination(), TargetProvider {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplayDestination> = ReplayDestinationCreator()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeParcelable(target, flags)
            writeParcelable(layout, flags)
        }
    }

    class ReplayDestinationCreator : Parcelable.Creator<ReplayDestination> {
        override fun createFromParcel(parcel: Parcel): ReplayDestination {
            // The target is required, so the !! throws NullPointerException if the parcel holds
            // null at that position. The layout may come back as null, which matches its default.
            return ReplayDestination(
                target = parcel.readParcelable(ReplayDestination::class.java.classLoader)!!,
                layout = parcel.readParcelable(ReplayDestination::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ReplayDestination?> {
            return arrayOfNulls(size)
        }
    }
}
