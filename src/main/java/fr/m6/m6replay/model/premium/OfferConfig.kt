/*
 * Holds the configuration of one premium offer, read from JSON through a Moshi adapter and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * agree field by field. Both walk the nine properties in declaration order. The two nested
 * objects, theme and operatorsChannels, are each preceded by an int flag: 0 for null and 1 for
 * present.
 */
package fr.m6.m6replay.model.premium

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class OfferConfig(
                @Json(name = "offerCode")
                val offerCode: String,
                @Json(name = "logoPath")
                val logoPath: String? = null,
                @Json(name = "theme")
                val theme: Offer.Extra.Theme? = null,
                @Json(name = "mosaicImageKeys")
                val mosaicImageKeys: MutableList<String> = ArrayList(),
                @Json(name = "operatorsChannels")
                val operatorsChannels: OperatorsChannels? = null,
                @Json(name = "claim")
                val claim: String? = null,
                @Json(name = "lockedTitle")
                val lockedTitle: String? = null,
                @Json(name = "lockedShortDescription")
                val lockedShortDescription: String? = null,
                @Json(name = "lockedContentTitle")
                val lockedContentTitle: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(offerCode)
        dest.writeString(logoPath)
        // The flag lets createFromParcel tell a null theme from a present one, because the nested
        // object writes its own fields only when it exists.
        if (theme == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            theme.writeToParcel(dest, flags)
        }

        // Written without a flag because the property is non-nullable; createFromParcel reads it
        // back with createStringArrayList.
        dest.writeStringList(mosaicImageKeys)

        if (operatorsChannels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            operatorsChannels.writeToParcel(dest, flags)
        }

        dest.writeString(claim)
        dest.writeString(lockedTitle)
        dest.writeString(lockedShortDescription)
        dest.writeString(lockedContentTitle)
    }

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Android looks up
     * when unparcelling an OfferConfig.
     */
    companion object CREATOR : Parcelable.Creator<OfferConfig> {
        override fun createFromParcel(parcel: Parcel): OfferConfig {
            // Expects a non-null offerCode, which writeToParcel always writes because the property
            // is non-nullable. Reads must follow the write order exactly, or every later field is
            // misread.
            val offerCode = parcel.readString()!!
            val logoPath = parcel.readString()
            val theme = if (parcel.readInt() == 0) null else parcelableCreator<Offer.Extra.Theme>().createFromParcel(parcel)

            val mosaicImageKeys = parcel.createStringArrayList()!!

            val channelsRibbon = if (parcel.readInt() == 0) null else OperatorsChannels.CREATOR.createFromParcel(parcel)

            val claim = parcel.readString()
            val lockedTitle = parcel.readString()
            val lockedShortDescription = parcel.readString()
            val lockedContentTitle = parcel.readString()

            return OfferConfig(offerCode, logoPath, theme, mosaicImageKeys, channelsRibbon, claim, lockedTitle,
                    lockedShortDescription, lockedContentTitle)
        }

        override fun newArray(size: Int): Array<OfferConfig?> {
            return arrayOfNulls(size)
        }

    }
}
