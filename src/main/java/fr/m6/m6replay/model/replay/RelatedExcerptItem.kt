/*
 * Holds a media item with a time code in it, and moves it through an Android Parcel. writeToParcel
 * writes media and then timeCode, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Equality and hashing use both fields.
 */
package fr.m6.m6replay.model.replay

import android.os.Parcel
import android.os.Parcelable
import text.slug.ParcelHelper.readParcelable
import text.slug.ParcelHelper.writeNullableParcelable

class RelatedExcerptItem(
    val media: Media?,
    val timeCode: Long = 0L
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeNullableParcelable(dest, flags, media)
        dest.writeLong(timeCode)
    }

    override fun describeContents() = 0

    override fun toString() = "RelatedExcerptItem(media=$media, timeCode=$timeCode)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelatedExcerptItem) return false

        if (media != other.media) return false
        if (timeCode != other.timeCode) return false

        return true
    }

    override fun hashCode(): Int {
        // A null media hashes as 0 through Kotlin's nullable hashCode extension, so two items with
        // null media and equal timeCode hash alike, as equals also treats them.
        var result = media.hashCode()
        result = 31 * result + timeCode.hashCode()
        return result
    }

    constructor(parcel: Parcel) : this(
        readParcelable(parcel, Media.CREATOR),
        parcel.readLong()
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelatedExcerptItem> {
            override fun createFromParcel(source: Parcel) = RelatedExcerptItem(source)
            override fun newArray(size: Int) = arrayOfNulls<RelatedExcerptItem>(size)
        }
    }
}
