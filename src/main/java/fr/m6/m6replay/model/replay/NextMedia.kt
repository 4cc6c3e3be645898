/*
 * Holds two media lists, the next items and the related items, each with a lookup for the first
 * entry that passes MediaFilters.mediaFilter. Equality and hashing use the list contents, and the
 * lists are parcelled as typed lists in a fixed order.
 */
package fr.m6.m6replay.model.replay

import android.os.Parcel
import android.os.Parcelable
import replay.filters.MediaFilters

class NextMedia(
    val nextMediaList: List<Media>,
    val relatedMediaList: List<Media>
) : Parcelable {

    /**
     * Returns null when the list is empty or when no entry passes the filter.
     */
    fun findNextMedia() = nextMediaList.firstOrNull(MediaFilters.mediaFilter)

    fun findRelatedMedia() = relatedMediaList.firstOrNull(MediaFilters.mediaFilter)

    /**
     * nextMediaList is written before relatedMediaList; the Parcel constructor must read them in
     * this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(nextMediaList)
        parcel.writeTypedList(relatedMediaList)
    }

    /**
     * writeTypedList is always given a non-null list here, so reading it back yields a list and
     * the !! holds for parcels written by this class.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Media.CREATOR)!!,
        parcel.createTypedArrayList(Media.CREATOR)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal when both lists compare equal element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NextMedia) return false

        if (nextMediaList != other.nextMediaList) return false
        if (relatedMediaList != other.relatedMediaList) return false

        return true
    }

    /**
     * Combines the two list hashes with the usual 31 multiplier, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = nextMediaList.hashCode()
        result = 31 * result + relatedMediaList.hashCode()
        return result
    }

    override fun toString(): String {
        return "NextMedia(nextMediaList=$nextMediaList, relatedMediaList=$relatedMediaList)"
    }

    companion object CREATOR : Parcelable.Creator<NextMedia> {
        override fun createFromParcel(parcel: Parcel): NextMedia {
            return NextMedia(parcel)
        }

        override fun newArray(size: Int): Array<NextMedia?> {
            return arrayOfNulls(size)
        }
    }
}
