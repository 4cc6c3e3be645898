/*
 * Player destination identified only by a content id string. That string is the single value in
 * its parcel and the sole basis of equals and hashCode.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable

class LocalMediaDestination(
    val contentId: String
) : PlayerDestination() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalMediaDestination> {
            // readString!! relies on writeToParcel having written the non-null contentId. A parcel
            // holding a null string at this position would throw here.
            override fun createFromParcel(parcel: Parcel) = LocalMediaDestination(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<LocalMediaDestination?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentId)
    }

    override fun toString(): String {
        return "LocalMediaDestination(contentId=$contentId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalMediaDestination) return false

        if (contentId != other.contentId) return false

        return true
    }

    override fun hashCode() = contentId.hashCode()
}
