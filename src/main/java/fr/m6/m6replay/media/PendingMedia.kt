/*
 * Replay variant of PendingData, identified by program and media ids with an optional start time
 * code, and parcelled field by field in a fixed order.
 */
package fr.m6.m6replay.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.deeplink.UriFactory
import fr.m6.m6replay.model.PremiumContent
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin
import text.slug.ParcelHelper

/**
 * It represents content that can be played.
 */
data class PendingMedia(
        override val uri: Uri,
        override val origin: Origin,
        val media: Media?,
        val externalPremiumContent: PremiumContent?,
        val programId: Long,
        val mediaId: String,
        val timeCode: Long?) : PendingData() {

    /**
     * Order must match writeToParcel: uri, origin, media, external premium content, programId,
     * mediaId, timeCode; externalPremiumContent is read with PremiumContent's class loader, and
     * mediaId is asserted non-null.
     */
    constructor(parcel: Parcel) : this(
            ParcelHelper.readParcelable(parcel, Uri.CREATOR)!!,
            ParcelHelper.readEnum(parcel, Origin::class.java)!!,
            ParcelHelper.readParcelable(parcel, Media.CREATOR),
            parcel.readParcelable(PremiumContent::class.java.classLoader),
            parcel.readLong(),
            parcel.readString()!!,
            ParcelHelper.readNullableLong(parcel))

    /**
     * Explicit external content wins: with both set, media is ignored, and with neither set, the
     * result is null.
     */
    override val premiumContent: PremiumContent?
        get() = externalPremiumContent ?: media

    /**
     * Built only from ids, time code and origin, never from uri or media, so this variant returns
     * a non-null link.
     */
    override fun createDeepLink(deepLinkCreator: UriFactory): Uri {
        return deepLinkCreator.createMediaLink(programId, mediaId, timeCode, origin)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelHelper.writeNullableParcelable(parcel, flags, uri)
        ParcelHelper.writeEnum(parcel, origin)
        ParcelHelper.writeNullableParcelable(parcel, flags, media)
        parcel.writeParcelable(externalPremiumContent, flags)
        parcel.writeLong(programId)
        parcel.writeString(mediaId)
        ParcelHelper.writeNullableLong(parcel, timeCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PendingMedia> {
        override fun createFromParcel(parcel: Parcel): PendingMedia = PendingMedia(parcel)

        override fun newArray(size: Int): Array<PendingMedia?> = arrayOfNulls(size)
    }
}
