/*
 * Holds an offer's configuration: a required offer code plus optional logo, theme, mosaic image
 * keys, operator channels and locked-state texts. It can be read from JSON through
 * OfferConfigJsonAdapter and passed between Android components as a Parcelable. writeToParcel and
 * ParcelCreator.createFromParcel must handle the fields in the same order. Each nullable
 * Parcelable field is preceded by a 0/1 int.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class OfferConfig(
        @Json(name = "offerCode") val offerCode: String,
        @Json(name = "logoPath") val logoPath: String? = null,
        @Json(name = "theme") val theme: Offer.Extra.Theme? = null,
        @Json(name = "mosaicImageKeys") val mosaicImageKeys: List<String> = ArrayList(),
        @Json(name = "operatorsChannels") val operatorsChannels: OperatorsChannels? = null,
        @Json(name = "claim") val claim: String? = null,
        @Json(name = "lockedTitle") val lockedTitle: String? = null,
        @Json(name = "lockedShortDescription") val lockedShortDescription: String? = null,
        @Json(name = "lockedContentTitle") val lockedContentTitle: String? = null
) : Parcelable {

    /**
     * The field order here is the parcel format; changing any write without the matching read in
     * createFromParcel shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(offerCode)
        out.writeString(logoPath)
        // Writes 0 for null, or 1 followed by the value, so the reader knows whether a theme
        // follows.
        if (theme == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeParcelable(theme, flags)
        }
        out.writeStringList(mosaicImageKeys)
        if (operatorsChannels == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Written without a class name, so createFromParcel must read it directly through
            // OperatorsChannels.CREATOR instead of readParcelable.
            operatorsChannels.writeToParcel(out, flags)
        }
        out.writeString(claim)
        out.writeString(lockedTitle)
        out.writeString(lockedShortDescription)
        out.writeString(lockedContentTitle)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<OfferConfig> {
        /**
         * Reads in writeToParcel order; the !! on offerCode and mosaicImageKeys throws if the
         * parcel holds null there.
         */
        override fun createFromParcel(parcel: Parcel): OfferConfig = OfferConfig(
                offerCode = parcel.readString()!!,
                logoPath = parcel.readString(),
                theme = if (parcel.readInt() == 0) null else parcel.readParcelable(Offer.Extra.Theme::class.java.classLoader),
                mosaicImageKeys = parcel.createStringArrayList()!!,
                operatorsChannels = if (parcel.readInt() == 0) null else OperatorsChannels.CREATOR.createFromParcel(parcel),
                claim = parcel.readString(),
                lockedTitle = parcel.readString(),
                lockedShortDescription = parcel.readString(),
                lockedContentTitle = parcel.readString()
        )

        override fun newArray(size: Int): Array<OfferConfig?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static Java field because Android finds Parcelable creators by the field
         * name CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OfferConfig> = ParcelCreator()
    }
}
