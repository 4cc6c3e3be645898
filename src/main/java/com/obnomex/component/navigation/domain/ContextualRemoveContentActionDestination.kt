/*
 * Destination holding a block, an item and a RemoveFromContinuousWatching target, parcelled as
 * three Parcelables in that order.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Target

data class ContextualRemoveContentActionDestination(
    val block: Block,
    val item: Item,
    val target: Target.App.RemoveFromContinuousWatching
) : Destination() {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ContextualRemoveContentActionDestination> = object : Parcelable.Creator<ContextualRemoveContentActionDestination> {
            override fun createFromParcel(source: Parcel): ContextualRemoveContentActionDestination {
                // The read is positional: the first Parcelable becomes block, the second item and
                // the third target, matching writeToParcel's order. Each !! throws a
                // NullPointerException on a null slot.
                return ContextualRemoveContentActionDestination(
                    source.readParcelable(ContextualRemoveContentActionDestination::class.java.classLoader)!!,
                    source.readParcelable(ContextualRemoveContentActionDestination::class.java.classLoader)!!,
                    source.readParcelable(ContextualRemoveContentActionDestination::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ContextualRemoveContentActionDestination?> = arrayOfNulls(size)
        }
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All three fields are non-nullable, so this method writes no null marker and the reader's !!
     * never fires for parcels it produces.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(block, flags)
        out.writeParcelable(item, flags)
        out.writeParcelable(target, flags)
    }
}
