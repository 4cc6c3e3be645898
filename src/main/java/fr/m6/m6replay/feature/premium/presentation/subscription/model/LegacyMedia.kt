/*
 * Holds a media item with its offers, optional clip areas, rating and program details, and writes
 * its own Parcel format by hand instead of using Parcelize. writeToParcel and
 * LegacyMediaCreator.createFromParcel must match field for field in order and shape. If one
 * changes without the other, every later field is misread. CREATOR exposes the creator under the
 * static name that Android's Parcel lookup expects.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.cast.domain.helper.Image
import fr.m6.m6replay.model.ImageItem
import fr.m6.m6replay.model.replay.rating.ContentRating
import kotlinx.parcelize.parcelableCreator
import media.RatingHolder

data class LegacyMedia(
    val mediaId: String,
    val mediaOffers: List<Offer>,
    val mediaClipsAreas: List<Int>?,
    val mediaRating: ContentRating,
    val programId: Long,
    val programCode: String,
    val programTitle: String?,
    val programMainImage: Image?,
) : ImageItem(), RatingHolder<ContentRating> {

    /**
     * Satisfies RatingHolder by returning the stored mediaRating.
     */
    override fun getRating(): ContentRating {
        return mediaRating
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaId)
        // Offers are written inline through Offer.writeToParcel with no class name, so the reader
        // must rebuild them with Offer's creator and the count written first.
        parcel.writeInt(mediaOffers.size)
        mediaOffers.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Presence flag, then size and items
        if (mediaClipsAreas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaClipsAreas.size)
            mediaClipsAreas.forEach(parcel::writeInt)
        }
        // writeParcelable records the class name, so the reader can restore the concrete
        // ContentRating. A null programMainImage is written as a null marker and read back as
        // null.
        parcel.writeParcelable(mediaRating, flags)
        parcel.writeLong(programId)
        parcel.writeString(programCode)
        parcel.writeString(programTitle)
        parcel.writeParcelable(programMainImage, flags)
    }

    class LegacyMediaCreator : Parcelable.Creator<LegacyMedia> {

        override fun createFromParcel(parcel: Parcel): LegacyMedia {
            // mediaId is non-null, so a null string here throws NullPointerException rather than
            // building a bad object.
            val mediaId = parcel.readString()!!
            val mediaOffersSize = parcel.readInt()
            val mediaOffers = mutableListOf<Offer>()
            repeat(mediaOffersSize) {
                // parcelableCreator looks up Offer's own creator, which reads an Offer written
                // inline with no class name.
                mediaOffers.add(parcelableCreator<Offer>().createFromParcel(parcel))
            }
            // Reading 0 restores null. Reading 1 with size 0 restores an empty list, so null and
            // empty stay distinct across the round trip.
            val mediaClipsAreas = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val clips = mutableListOf<Int>()
                repeat(size) {
                    clips.add(parcel.readInt())
                }
                clips
            }
            // LegacyMedia's class loader is used to resolve the class name stored by
            // writeParcelable. The !! holds because the field being written is non-null.
            val mediaRating =
                parcel.readParcelable<ContentRating>(LegacyMedia::class.java.classLoader)!!
            val programId = parcel.readLong()
            val programCode = parcel.readString()!!
            val programTitle = parcel.readString()
            // Unlike the rating, the image is nullable, so no !! is applied here.
            val programMainImage = parcel.readParcelable<Image>(LegacyMedia::class.java.classLoader)
            return LegacyMedia(
                mediaId = mediaId,
                mediaOffers = mediaOffers,
                mediaClipsAreas = mediaClipsAreas,
                mediaRating = mediaRating,
                programId = programId,
                programCode = programCode,
                programTitle = programTitle,
                programMainImage = programMainImage,
            )
        }

        override fun newArray(size: Int): Array<LegacyMedia?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegacyMedia> = LegacyMediaCreator()
    }
}
