/*
 * Holds one block's id, title and optional image, content and analytics, which the generated Moshi
 * adapter fills from JSON and Android components pass around as a Parcelable. writeToParcel and
 * ParcelCreator.createFromParcel form a pair. Fields go out and come back in one fixed order: id,
 * title, image, content, analytics. Any change to one side must be mirrored on the other.
 */
package com.obnomex.component.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConcurrentBlock(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "image") val image: Image?,
    @Json(name = "content") val content: ConcurrentBlockContent?,
    @Json(name = "analytics") val analytics: Bag?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each nullable nested object gets an int flag first, 0 for null and 1 for present, then its
     * own parcel data. For a block with no image but some content, the stream holds id, title, 0,
     * 1, the content's data, then the analytics flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        when (image) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                image.writeToParcel(out, flags)
            }
        }
        when (content) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                content.writeToParcel(out, flags)
            }
        }
        when (analytics) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                analytics.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConcurrentBlock> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ConcurrentBlock> {
        /**
         * The !! on both strings throws if the parcel holds a null string there, matching the
         * non-null id and title.
         */
        override fun createFromParcel(parcel: Parcel): ConcurrentBlock = ConcurrentBlock(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) {
                null
            } else {
                Image.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                ConcurrentBlockContent.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                Bag.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int): Array<ConcurrentBlock?> = arrayOfNulls(size)
    }
}
