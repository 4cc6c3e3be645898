/*
 * Live-channel variant of PendingData that holds the Service and an optional TvProgram, with
 * hand-written Parcelable support whose read order mirrors its write order.
 */
package fr.m6.m6replay.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.deeplink.UriFactory
import fr.m6.m6replay.model.PremiumContent
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.util.Origin
import text.slug.ParcelHelper

/**
 * It represents content that can be played.
 */
data class PendingLive(
        override val uri: Uri,
        override val origin: Origin,
        val service: Service,
        val tvProgram: TvProgram?) : PendingData() {

    /**
     * Reads fields in the exact order writeToParcel writes them; uri, origin and service are
     * asserted non-null, so a parcel missing any of them throws here.
     */
    constructor(parcel: Parcel) : this(
            ParcelHelper.readParcelable(parcel, Uri.CREATOR)!!,
            ParcelHelper.readEnum(parcel, Origin::class.java)!!,
            ParcelHelper.readParcelable(parcel, Service.CREATOR)!!,
            ParcelHelper.readParcelable(parcel, TvProgram.CREATOR))

    /**
     * The programme doubles as the premium content, so this is null when no programme is set.
     */
    override val premiumContent: PremiumContent?
        get() = tvProgram

    /**
     * Yields null without a programme; otherwise the factory builds a premium link from programme,
     * uri and origin.
     */
    override fun createDeepLink(deepLinkCreator: UriFactory) =
            tvProgram?.let { deepLinkCreator.buildPremiumUri(it, uri, origin) }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelHelper.writeNullableParcelable(parcel, flags, uri)
        ParcelHelper.writeEnum(parcel, origin)
        ParcelHelper.writeNullableParcelable(parcel, flags, service)
        ParcelHelper.writeNullableParcelable(parcel, flags, tvProgram)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PendingLive> {
        override fun createFromParcel(parcel: Parcel): PendingLive = PendingLive(parcel)

        override fun newArray(size: Int): Array<PendingLive?> = arrayOfNulls(size)
    }
}
