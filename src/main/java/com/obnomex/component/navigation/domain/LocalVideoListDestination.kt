/*
 * Destination identified only by a program id string. It is parcelled as that one string and is
 * compared and hashed by it alone.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable

class LocalVideoListDestination(
    val programId: String
) : Destination() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalVideoListDestination> {
            // The !! matches writeToParcel, which always writes the non-null programId; no other
            // data follows it in the parcel.
            override fun createFromParcel(parcel: Parcel) = LocalVideoListDestination(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<LocalVideoListDestination?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(programId)
    }

    override fun toString(): String {
        return "LocalVideoListDestination(programId=$programId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalVideoListDestination) return false

        if (programId != other.programId) return false

        return true
    }

    /**
     * Delegating to String.hashCode keeps equal program ids hashing equally, as equals requires.
     */
    override fun hashCode() = programId.hashCode()
}
