package com.obnomex.feature.premium.data.offer.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import parcelers.OfferConfigCreator

/**
 * @property offerCode code of offer
 * @property logoPath custom logo to use
 * @property theme custom theme
 * @property mosaicImageKeys custom image keys of the mosaic
 * @property operatorsChannels operators channels of the offer
 * @property claim claim of the offer
 * @property lockedTitle locked content title
 * @property lockedShortDescription locked content short description
 * @property lockedContentTitle locked content short title
 */
@JsonClass(generateAdapter = true)
data class OfferConfig(
    @Json(name = "offerCode") val offerCode: String,
    @Json(name = "logoPath") val logoPath: String? = null,
    @Json(name = "theme") val theme: Offer.Extra.Theme? = null,
    @Json(name = "mosaicImageKeys") val mosaicImageKeys: MutableList<String> = mutableListOf(),
    @Json(name = "operatorsChannels") val operatorsChannels: OperatorsChannels? = null,
    @Json(name = "claim") val claim: String? = null,
    @Json(name = "lockedTitle") val lockedTitle: String? = null,
    @Json(name = "lockedShortDescription") val lockedShortDescription: String? = null,
    @Json(name = "lockedContentTitle") val lockedContentTitle: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order that the CREATOR must read back in exactly the same
     * order. Reordering, adding or removing a field here means changing the reader too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(offerCode)
        dest.writeString(logoPath)
        // Nullable values go through writeString and writeParcelable, which both record null, so
        // absent optional fields survive a round trip.
        dest.writeParcelable(theme, flags)
        dest.writeStringList(mosaicImageKeys)
        dest.writeParcelable(operatorsChannels, flags)
        dest.writeString(claim)
        dest.writeString(lockedTitle)
        dest.writeString(lockedShortDescription)
        dest.writeString(lockedContentTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferConfig> = OfferConfigCreator()
    }
}
