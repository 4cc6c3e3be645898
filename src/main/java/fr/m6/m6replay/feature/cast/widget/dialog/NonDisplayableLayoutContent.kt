/*
 * Layout identifiers with nothing to display. The parcel holds three strings in the order section,
 * entity type, entity id. The constructor takes them in that same order on reading. A null string
 * read back throws at its non-null assertion.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import android.os.Parcel
import android.os.Parcelable

data class NonDisplayableLayoutContent(
        private val section: String,
        private val entityType: String,
        private val entityId: String
) : LayoutContent {

    override fun getSection(): String = section

    override fun getEntityType(): String = entityType

    override fun getEntityId(): String = entityId

    override fun describeContents(): Int = 0

    @Suppress("DEPRECATION")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(section)
        dest.writeString(entityType)
        dest.writeString(entityId)
    }

    companion object CREATOR : Parcelable.Creator<NonDisplayableLayoutContent> {

        /**
         * The three reads follow the write order, so swapping either side mixes up the fields.
         */
        override fun createFromParcel(parcel: Parcel): NonDisplayableLayoutContent = NonDisplayableLayoutContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<NonDisplayableLayoutContent?> = arrayOfNulls(size)
    }

}
