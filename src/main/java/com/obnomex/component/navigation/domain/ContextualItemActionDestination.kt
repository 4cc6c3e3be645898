/*
 * Destination holding a layout, a block and an item together, parcelled as three Parcelables in
 * that order.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout

data class ContextualItemActionDestination(
    val layout: Layout,
    val block: Block,
    val item: Item
) : Destination() {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ContextualItemActionDestination> = object : Parcelable.Creator<ContextualItemActionDestination> {
            override fun createFromParcel(source: Parcel): ContextualItemActionDestination {
                // Reads back layout, block and item in exactly the order writeToParcel wrote them.
                // Each readParcelable loads the concrete class through this class's class loader,
                // and each !! throws if a slot held null.
                return ContextualItemActionDestination(
                    source.readParcelable(ContextualItemActionDestination::class.java.classLoader)!!,
                    source.readParcelable(ContextualItemActionDestination::class.java.classLoader)!!,
                    source.readParcelable(ContextualItemActionDestination::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ContextualItemActionDestination?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order is the contract with createFromParcel, so adding a field means appending it
        // at the same position on both sides.
        out.writeParcelable(layout, flags)
        out.writeParcelable(block, flags)
        out.writeParcelable(item, flags)
    }
}
