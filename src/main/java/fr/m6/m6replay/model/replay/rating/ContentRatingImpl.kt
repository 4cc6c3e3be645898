/*
 * Content rating with a system id, rank, code, label and sort order that can cross an Android
 * Parcel. Image paths are built from the code, isAtLeast compares ranks, and the Parcel
 * constructor reads fields in the order writeToParcel writes them.
 */
package fr.m6.m6replay.model.replay.rating

import android.os.Parcel
import android.os.Parcelable

class ContentRatingImpl(
    var systemId: Int = -1,
    override var index: Int = -1,
    override var code: String = "",
    override var label: String = "",
    override var sortOrder: Int = -1
) : ContentRating {

    /**
     * For code "12" this gives images/content-rating/12_big.png, and imagePath below gives
     * images/content-rating/12.png.
     */
    override val bigImagePath: String
        get() = "images/content-rating/${code}_big.png"

    override val imagePath: String
        get() = "images/content-rating/$code.png"

    /**
     * Only ranks against another ContentRatingImpl, and any other ContentRating gives false. With
     * index 3, a warning at index 2 or 3 gives true and one at index 4 gives false.
     */
    override fun isAtLeast(warningRating: ContentRating) =
        warningRating is ContentRatingImpl && index >= warningRating.index

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentRatingImpl) return false

        if (systemId != other.systemId) return false
        if (index != other.index) return false
        if (code != other.code) return false
        if (label != other.label) return false
        if (sortOrder != other.sortOrder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = systemId
        result = 31 * result + index
        result = 31 * result + code.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + sortOrder
        return result
    }

    /**
     * The order systemId, index, code, label, sortOrder must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(systemId)
        parcel.writeInt(index)
        parcel.writeString(code)
        parcel.writeString(label)
        parcel.writeInt(sortOrder)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gives only the code, so ratings with the same code but other differing fields print alike.
     */
    override fun toString(): String {
        return code
    }

    /**
     * The !! throws if either string reads back as null.
     */
    constructor(parcel: Parcel) : this(
        systemId = parcel.readInt(),
        index = parcel.readInt(),
        code = parcel.readString()!!,
        label = parcel.readString()!!,
        sortOrder = parcel.readInt()
    )

    companion object {
        @JvmField val CREATOR = RatingCreator()
    }

    class RatingCreator : Parcelable.Creator<ContentRatingImpl> {
        override fun createFromParcel(parcel: Parcel) = ContentRatingImpl(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ContentRatingImpl>(size)
    }

}
