/*
 * Wraps a set of Parcelable values so they can travel through a Parcel and be looked up by class.
 * writeToParcel writes the count and then each item. BagCreator reads that count back and rebuilds
 * a LinkedHashSet in the same order, so the write and read formats must change together.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashSet

class Bag(set: Set<Parcelable>) : Parcelable {
    private val set: Set<Parcelable> = set

    /**
     * Returns the first element that is an instance of type, subclasses included, in the set's
     * iteration order, or null if none match.
     */
    fun <T> firstOfType(type: Class<T>): T? {
        return set.filterIsInstance(type).firstOrNull()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(set.size)
        for (item in set) {
            out.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Bag(set=$set)"
    }

    override fun hashCode(): Int {
        return set.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Bag) {
            return false
        }
        // Set equality ignores order, so bags holding the same items are equal.
        return if (set != other.set) false else true
    }

    class BagCreator : Parcelable.Creator<Bag> {
        override fun createFromParcel(stream: Parcel): Bag {
            val size = stream.readInt()
            val set = LinkedHashSet<Parcelable?>(size)

            for (i in 0 until size) {
                set.add(stream.readParcelable<Parcelable>(Bag::class.java.classLoader))
            }

            @Suppress("UNCHECKED_CAST")
            return Bag(set as Set<Parcelable>)
        }

        override fun newArray(size: Int): Array<Bag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Bag> = BagCreator()
    }

}
