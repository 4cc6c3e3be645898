/*
 * SubscribableOffer is an immutable offer record. Moshi builds it from JSON, and Android passes it
 * between components as a Parcelable. writeToParcel and SubscribableOfferCreator.createFromParcel
 * must stay in step field by field: each write has a matching read in the same position. Adding,
 * removing or reordering a property therefore means changing both. Nested values write themselves
 * into the same parcel, and the creator reads each back with its own type's creator.
 */
package com.obnomex.feature.premium.domain.offer.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class SubscribableOffer(
    val code: String,
    val variantId: String,
    val price: Price?,
    val label: String? = null,
    val title: String,
    val name: String = title,
    val features: List<Feature>,
    val publicationDateStart: Long = 0L,
    val publicationDateEnd: Long?,
    val subscriptionMethod: SubscriptionMethod,
    val image: OfferImage? = null,
    val extra: Extra?,
    val offerPageContent: OfferPageContent? = null,
    val highlighted: Boolean = false,
    val marketingMessage: String = "",
    val offerLinkCode: String?,
    val offerChangeEnabled: Boolean?,
) : Parcelable {

    /**
     * Returns a copy that differs only in subscriptionMethod and leaves the receiver unchanged.
     * Every other property, including name, keeps its current value and is not recomputed from a
     * default.
     */
    fun withRaldaVia(raldaVia: SubscriptionMethod.RaldaVia): SubscribableOffer {
        return this.copy(
            subscriptionMethod = raldaVia
        )
    }

    override fun describeContents(): Int = 0

    // Nullable values are preceded by a 0/1 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(variantId)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        }
        // label is nullable but has no flag, because Parcel.writeString stores a null itself and
        // readString returns it. offerLinkCode relies on the same behaviour.
        dest.writeString(label)
        dest.writeString(title)
        dest.writeString(name)
        // The count goes first so the reader knows how many Feature entries follow; an empty list
        // writes only 0.
        dest.writeInt(features.size)
        for (feature in features) {
            feature.writeToParcel(dest, flags)
        }
        dest.writeLong(publicationDateStart)
        if (publicationDateEnd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(publicationDateEnd)
        }
        // writeParcelable records the concrete class before the contents, so a subtype such as
        // RaldaVia comes back as that subtype.
        dest.writeParcelable(subscriptionMethod, flags)
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        if (extra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extra.writeToParcel(dest, flags)
        }
        if (offerPageContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            offerPageContent.writeToParcel(dest, flags)
        }
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (highlighted) 1 else 0)
        dest.writeString(marketingMessage)
        dest.writeString(offerLinkCode)
        if (offerChangeEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // After the presence flag the Boolean is a second int, so a non-null value takes two
            // ints.
            dest.writeInt(if (offerChangeEnabled) 1 else 0)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscribableOffer> = SubscribableOfferCreator()
    }
}

/**
 * Reads a SubscribableOffer in the order writeToParcel writes it: a 0/1 presence flag before each
 * nullable value, the feature count before the features.
 */
class SubscribableOfferCreator : Parcelable.Creator<SubscribableOffer> {
    override fun createFromParcel(parcel: Parcel): SubscribableOffer {
        // readString returns null only after a null write, which these non-null fields never
        // produce, so the !! holds for parcels made by writeToParcel.
        val code = parcel.readString()!!
        val variantId = parcel.readString()!!
        val price = if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel)
        val label = parcel.readString()
        val title = parcel.readString()!!
        val name = parcel.readString()!!
        // List(n) runs the reader n times in index order, matching the loop that wrote the
        // features.
        val features = List(parcel.readInt()) { parcelableCreator<Feature>().createFromParcel(parcel) }
        val publicationDateStart = parcel.readLong()
        val publicationDateEnd = if (parcel.readInt() == 0) null else parcel.readLong()
        // The class loader lets readParcelable resolve the concrete class that writeParcelable
        // recorded.
        val subscriptionMethod = parcel.readParcelable<SubscriptionMethod>(SubscriptionMethod::class.java.classLoader)!!
        val image = if (parcel.readInt() == 0) null else parcelableCreator<OfferImage>().createFromParcel(parcel)
        val extra = if (parcel.readInt() == 0) null else parcelableCreator<Extra>().createFromParcel(parcel)
        val offerPageContent = if (parcel.readInt() == 0) null else parcelableCreator<OfferPageContent>().createFromParcel(parcel)
        val highlighted = parcel.readInt() != 0
        val marketingMessage = parcel.readString()!!
        val offerLinkCode = parcel.readString()
        val offerChangeEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        return SubscribableOffer(
            code, variantId, price, label, title, name, features, publicationDateStart, publicationDateEnd,
            subscriptionMethod, image, extra, offerPageContent, highlighted, marketingMessage, offerLinkCode,
            offerChangeEnabled,
        )
    }

    override fun newArray(size: Int): Array<SubscribableOffer?> = arrayOfNulls(size)
}
