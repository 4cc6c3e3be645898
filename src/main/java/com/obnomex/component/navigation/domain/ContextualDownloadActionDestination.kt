/*
 * Destination carrying an entity id plus an optional entity type, section and title, parcelled as
 * four strings.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable

data class ContextualDownloadActionDestination(
    val entityId: String,
    val entityType: String?,
    val section: String?,
    val title: String?
) : Destination() {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ContextualDownloadActionDestination> = object : Parcelable.Creator<ContextualDownloadActionDestination> {
            override fun createFromParcel(source: Parcel): ContextualDownloadActionDestination {
                return ContextualDownloadActionDestination(
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<ContextualDownloadActionDestination?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(entityId)
        out.writeString(entityType)
        out.writeString(section)
        out.writeString(title)
    }
}
