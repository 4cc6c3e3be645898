/*
 * Carries a media item with its offers, clip areas, rating and program data, and writes itself to
 * a Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly
 * the same order. Lists go out as a size followed by their elements, and the nullable clip list is
 * preceded by a 1 or 0 presence flag. The rating is also exposed as contentRating.
 */
package fr.m6.m6replay.feature.premium.presentation.model

import android.os.Parcel
import android.os.Parcelable

import app.common.core.content.rating.provider.ContentRatingProvider

import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.model.Image
import fr.m6.m6replay.model.ImageItem
import fr.m6.m6replay.model.replay.rating.ContentRating
import kotlinx.parcelize.parcelableCreator

data class LegacyMedia(
        val mediaId: String,
        val mediaOffers: List<Offer>,
        val mediaClipsAreas: List<Int>?,
        val mediaRating: ContentRating,
        val programId: Long,
        val programCode: String,
        val programTitle: String?,
        val programMainImage: Image?
) : ImageItem(), Parcelable, ContentRatingProvider<ContentRating> {

    override val contentRating: ContentRating
        get() = mediaRating

    companion object CREATOR : Parcelable.Creator<LegacyMedia> {
        /**
         * The !! reads throw NullPointerException if the parcel holds null where a non-null field
         * is expected.
         */
        override fun createFromParcel(parcel: Parcel) = LegacyMedia(
                parcel.readString()!!,
                MutableList(parcel.readInt()) { parcelableCreator<Offer>().createFromParcel(parcel) },
                parcel.takeIf { it.readInt() != 0 }?.run {
                    // Reached only when the preceding flag is nonzero. For example, flag 1, size
                    // 2, then 5 and 7 gives [5, 7], while flag 0 gives null without reading a
                    // size.
                    MutableList(parcel.readInt()) { parcel.readInt() }
                },
                parcel.readParcelable(LegacyMedia::class.java.classLoader)!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(LegacyMedia::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<LegacyMedia>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaId)
        // Offers are written back to back with no per-item marker, so the reader relies on this
        // count.
        dest.writeInt(mediaOffers.size)
        mediaOffers.forEach {
            it.writeToParcel(dest, flags)
        }
        // run returns Unit from forEach, which is non-null, so the 0 is written only for a null
        // list. An empty list writes 1 then 0, which keeps empty and null apart.
        mediaClipsAreas?.run {
            dest.writeInt(1)
            dest.writeInt(size)
            forEach {
                dest.writeInt(it)
            }
        } ?: dest.writeInt(0)
        dest.writeParcelable(mediaRating, flags)
        dest.writeLong(programId)
        dest.writeString(programCode)
        dest.writeString(programTitle)
        dest.writeParcelable(programMainImage, flags)
    }
}
