/*
 * Defines four kinds of navigation request, which point at a Destination, a Target, a
 * NavigationEntry, or a Target together with the Block and Item it came from. Each one can be
 * flattened into a Parcel and rebuilt from it. Every subclass writes its payload Parcelables
 * first, then popRequest and eager as ints. Its CREATOR reads them back in exactly that sequence,
 * so a change to one side must be matched on the other or fields will be misread.
 */
package com.obnomex.component.navigation.presentation

import android.os.Parcel
import android.os.Parcelable

import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.navigation.domain.Destination

sealed class NavigationRequest : Parcelable {
    /**
     * Declared var so a holder can change it after construction. Because it is a constructor
     * property of each data class, changing it also changes equals and hashCode.
     */
    abstract var popRequest: Boolean
    abstract val eager: Boolean

    data class DestinationRequest(
        val destination: Destination,
        override var popRequest: Boolean = false,
        override val eager: Boolean = false
    ) : NavigationRequest() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(destination, flags)
            // Booleans travel as ints, with true written as 1 and false as 0. The reader treats
            // any nonzero int as true.
            parcel.writeInt(if (popRequest) 1 else 0)
            parcel.writeInt(if (eager) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DestinationRequest> = object : Parcelable.Creator<DestinationRequest> {
                override fun createFromParcel(parcel: Parcel) = DestinationRequest(
                    parcel.readParcelable<Destination>(DestinationRequest::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
                override fun newArray(size: Int) = arrayOfNulls<DestinationRequest>(size)
            }
        }
    }

    data class TargetRequest(
        val target: Target,
        override var popRequest: Boolean = false,
        override val eager: Boolean = false
    ) : NavigationRequest() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The layout matches DestinationRequest, with a Target parcelable first and then the
            // two flag ints.
            parcel.writeParcelable(target, flags)
            parcel.writeInt(if (popRequest) 1 else 0)
            parcel.writeInt(if (eager) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TargetRequest> = object : Parcelable.Creator<TargetRequest> {
                // Reads the Target, then popRequest, then eager, mirroring writeToParcel.
                override fun createFromParcel(parcel: Parcel) = TargetRequest(
                    parcel.readParcelable<Target>(TargetRequest::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
                override fun newArray(size: Int) = arrayOfNulls<TargetRequest>(size)
            }
        }
    }

    data class EntryRequest(
        val entry: NavigationEntry,
        override var popRequest: Boolean = false,
        override val eager: Boolean = false
    ) : NavigationRequest() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The payload is the NavigationEntry, followed by the same two flag ints as the other
            // subclasses.
            parcel.writeParcelable(entry, flags)
            parcel.writeInt(if (popRequest) 1 else 0)
            parcel.writeInt(if (eager) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EntryRequest> = object : Parcelable.Creator<EntryRequest> {
                // Rebuilds the entry with this class's class loader before the two flags.
                override fun createFromParcel(parcel: Parcel) = EntryRequest(
                    parcel.readParcelable<NavigationEntry>(EntryRequest::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
                override fun newArray(size: Int) = arrayOfNulls<EntryRequest>(size)
            }
        }
    }

    data class ContextualTargetRequest(
        val target: Target,
        val block: Block,
        val item: Item,
        override var popRequest: Boolean = false,
        override val eager: Boolean = false
    ) : NavigationRequest() {
        /**
         * The three parcelables go first, in the order target, block, item, ahead of the flags.
         * For example, a request with popRequest true and eager false ends with the ints 1 and 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(target, flags)
            parcel.writeParcelable(block, flags)
            parcel.writeParcelable(item, flags)
            parcel.writeInt(if (popRequest) 1 else 0)
            parcel.writeInt(if (eager) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ContextualTargetRequest> = object : Parcelable.Creator<ContextualTargetRequest> {
                // The reads follow the write order exactly: target, block, item, popRequest,
                // eager. Swapping any of them would hand the wrong parcelable type to the
                // constructor.
                override fun createFromParcel(parcel: Parcel) = ContextualTargetRequest(
                    parcel.readParcelable<Target>(ContextualTargetRequest::class.java.classLoader)!!,
                    parcel.readParcelable<Block>(ContextualTargetRequest::class.java.classLoader)!!,
                    parcel.readParcelable<Item>(ContextualTargetRequest::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
                // Called by the platform to allocate typed arrays; the elements start as null.
                override fun newArray(size: Int) = arrayOfNulls<ContextualTargetRequest>(size)
            }
        }
    }
}
