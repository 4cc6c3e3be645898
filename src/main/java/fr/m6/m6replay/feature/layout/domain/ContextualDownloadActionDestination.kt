/*
 * Carries the entity id, type, section and optional title for a contextual download action, and
 * writes them to and reads them from a parcel as four strings.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable

data class ContextualDownloadActionDestination(
        val entityId: String,
        val entityType: String,
        val section: String,
        val title: String?
) : Destination() {

    companion object CREATOR : Parcelable.Creator<ContextualDownloadActionDestination> {
        override fun createFromParcel(parcel: Parcel): ContextualDownloadActionDestination {
            // Reads the strings in the order they are written. The first three are asserted
            // non-null, so a null in any of them throws, while title may come back null.
            return ContextualDownloadActionDestination(
                    entityId = parcel.readString()!!,
                    entityType = parcel.readString()!!,
                    section = parcel.readString()!!,
                    title = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ContextualDownloadActionDestination?> {
            return arrayOfNulls(size)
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
