/*
 * Holds the display and billing settings of a freemium pack and lets Android pass them through a
 * Parcel. writeToParcel and the private Parcel constructor form a pair that must keep the exact
 * same field order and types, since a Parcel stores no field names. Adding a field therefore means
 * adding a write and a read at matching positions. Reading turns missing lists and arrays into
 * empty ones and a missing billing period into an empty string.
 */
package fr.m6.m6replay.feature.premium.data.freemium.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.operator.OperatorsChannels

class PackConfig() : Parcelable {
    companion object {
        /**
         * One shared empty array serves as the default and as the fallback when the parcel holds a
         * null int array.
         */
        private val EMPTY_INT_ARRAY = IntArray(0)

        @JvmField
        val CREATOR: Parcelable.Creator<PackConfig> = object : Parcelable.Creator<PackConfig> {
            override fun createFromParcel(source: Parcel): PackConfig {
                return PackConfig(source)
            }

            override fun newArray(size: Int): Array<PackConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The name is neither written nor read in the parcel methods, so a copy rebuilt from a parcel
     * has a null name.
     */
    var name: String? = null

    var packId: String = ""

    var tags: ArrayList<String> = arrayListOf()

    var channelIds: ArrayList<String> = arrayListOf()

    var categoryIds: IntArray = EMPTY_INT_ARRAY

    var billingPeriod: String = ""

    var benefits: ArrayList<String> = arrayListOf()

    var sortOrder = 0

    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var logoUrl: String? = null
    var theme: Offer.Extra.Theme? = null
    var operatorsChannels: OperatorsChannels? = null

    var subtitle: String? = null

    var termsUrl: String? = null

    var buttonLabel: String? = null

    var priceLabel: String? = null

    var trialLabel: String? = null

    var headline: String? = null

    var footer: String? = null

    var legalText: String? = null

    var cancelLabel: String? = null

    var renewLabel: String? = null

    var upgradeLabel: String? = null

    var helpUrl: String? = null

    var faqUrl: String? = null

    var contactUrl: String? = null

    var imageBadge: String? = null

    var imageCaption: String? = null

    var promoCode: String? = null

    var startDate: String? = null

    var endDate: String? = null

    var sortKey: String? = null

    // Reads the fields in the same order as writeToParcel writes them
    private constructor(parcel: Parcel) : this() {
        sortOrder = parcel.readInt()
        // The write side always stores a non-null packId, so the !! assertion holds only while
        // reads and writes stay in step.
        packId = parcel.readString()!!
        title = parcel.readString()
        description = parcel.readString()
        imageUrl = parcel.readString()
        logoUrl = parcel.readString()
        theme = parcel.readParcelable(Offer.Extra.Theme::class.java.classLoader)
        tags = parcel.createStringArrayList()!!
        // Channel ids are copied into a fresh ArrayList, and a null list read back becomes empty.
        val ids = parcel.createStringArrayList() ?: arrayListOf()
        channelIds = ArrayList<String>().also { it.addAll(ids) }
        operatorsChannels = parcel.readParcelable(OperatorsChannels::class.java.classLoader)
        categoryIds = parcel.createIntArray() ?: EMPTY_INT_ARRAY
        subtitle = parcel.readString()
        termsUrl = parcel.readString()
        buttonLabel = parcel.readString()
        priceLabel = parcel.readString()
        trialLabel = parcel.readString()
        headline = parcel.readString()
        footer = parcel.readString()
        // A null here becomes an empty string, which keeps billingPeriod non-null.
        billingPeriod = parcel.readString() ?: ""
        // Benefits get the same null-to-empty fallback as the channel ids.
        benefits = ArrayList<String>().also { it.addAll(parcel.createStringArrayList() ?: arrayListOf()) }
        legalText = parcel.readString()
        cancelLabel = parcel.readString()
        renewLabel = parcel.readString()
        upgradeLabel = parcel.readString()
        helpUrl = parcel.readString()
        faqUrl = parcel.readString()
        contactUrl = parcel.readString()
        imageBadge = parcel.readString()
        imageCaption = parcel.readString()
        promoCode = parcel.readString()
        startDate = parcel.readString()
        endDate = parcel.readString()
        sortKey = parcel.readString()
    }

    /**
     * Zero means the parcel content has no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // sortOrder goes first, so the constructor must read an int before any string.
        dest.writeInt(sortOrder)
        dest.writeString(packId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeString(logoUrl)
        // The theme is written with writeParcelable, so a null theme is allowed.
        // readParcelable in the constructor reads it back in the same position.
        dest.writeParcelable(theme, flags)
        // tags is written with writeStringList, and the reader asserts it is non-null, which holds
        // because tags is a non-null property.
        dest.writeStringList(tags)
        dest.writeStringList(channelIds)
        // Like the theme, operatorsChannels may be null and is read back with readParcelable.
        dest.writeParcelable(operatorsChannels, flags)
        dest.writeIntArray(categoryIds)
        dest.writeString(subtitle)
        dest.writeString(termsUrl)
        dest.writeString(buttonLabel)
        dest.writeString(priceLabel)
        dest.writeString(trialLabel)
        dest.writeString(headline)
        dest.writeString(footer)
        dest.writeString(billingPeriod)
        dest.writeStringList(benefits)
        dest.writeString(legalText)
        dest.writeString(cancelLabel)
        dest.writeString(renewLabel)
        dest.writeString(upgradeLabel)
        dest.writeString(helpUrl)
        dest.writeString(faqUrl)
        dest.writeString(contactUrl)
        dest.writeString(imageBadge)
        dest.writeString(imageCaption)
        dest.writeString(promoCode)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(sortKey)
    }
}
