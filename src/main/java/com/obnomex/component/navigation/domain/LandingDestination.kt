/*
 * A destination whose optional target is parcelled as one nested Parcelable that may be null.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target

class LandingDestination(val target: Target?) : Destination() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LandingDestination> {
            override fun createFromParcel(parcel: Parcel): LandingDestination {
                // readParcelable returns null when a null target was written, so unlike most
                // destinations here there is no !!.
                return LandingDestination(parcel.readParcelable(LandingDestination::class.java.classLoader))
            }

            override fun newArray(size: Int) = arrayOfNulls<LandingDestination>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(target, flags)
    }

    override fun toString(): String =
        "LandingDestination(" +
                "callbackTarget=$target" +
                ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LandingDestination) return false

        if (target != other.target) return false

        return true
    }

    /**
     * A null target hashes to 0. This matches equals, where two null targets compare equal.
     */
    override fun hashCode(): Int = target?.hashCode() ?: 0
}
