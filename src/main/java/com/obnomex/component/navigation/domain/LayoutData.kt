/*
 * Pairs a layout with a forged flag and parcels them in a fixed order: the layout as a nested
 * Parcelable, then the flag as an int. Other destinations embed this inline by calling
 * writeToParcel and CREATOR directly, with no class name written, so this order is the whole
 * contract.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Layout

class LayoutData(val layout: Layout, val forged: Boolean = false) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LayoutData> {
            override fun createFromParcel(parcel: Parcel): LayoutData {
                // Kotlin evaluates arguments left to right, so the layout is read before the flag,
                // matching the write order. Any non-zero int reads as true.
                return LayoutData(parcel.readParcelable(LayoutData::class.java.classLoader)!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<LayoutData>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(layout, flags)
        out.writeInt(if (forged) 1 else 0)
    }

    override fun toString(): String {
        return "LayoutData(layout=$layout, forged=$forged)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutData) return false

        if (layout != other.layout) return false
        if (forged != other.forged) return false

        return true
    }

    override fun hashCode(): Int {
        var result = layout.hashCode()
        // For example, a layout hash of 7 with forged true gives 31*7+1 = 218, and with forged
        // false gives 217.
        result = 31 * result + (if (forged) 1 else 0)
        return result
    }
}
