/*
 * Holds one offer a user can subscribe to, read from JSON by Moshi and passed around as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must visit the fields in exactly the same
 * order with the same encodings, since a parcel carries no field names. Nullable nested objects
 * get an int presence flag first, lists get their size first, and subscriptionMethod and image go
 * through writeParcelable and are read with this class's class loader. withSubscriptionMethod
 * builds a new offer that differs only in its subscription method.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Image
import fr.m6.m6replay.feature.premium.data.offer.model.OfferPageContent
import fr.m6.m6replay.feature.premium.data.freemium.model.Product
import com.squareup.moshi.JsonClass
import com.obnomex.feature.premium.domain.offer.model.Extra
import kotlinx.parcelize.parcelableCreator

/**
 * name defaults to title only when none is given; JSON lacking publicationDateStart yields 0, and
 * label, image and offerPageContent default to null.
 */
@JsonClass(generateAdapter = true)
data class SubscribableOffer(val code: String, val variantId: String, val price: Price?, val label: String? = null, val title: String, val name: String = title, val features: List<Feature>, val products: List<Product>, val publicationDateStart: Long = 0L, val publicationDateEnd: Long?, val subscriptionMethod: SubscriptionMethod, val image: Image? = null, val extra: Extra?, val offerPageContent: OfferPageContent? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscribableOffer> =
            object : Parcelable.Creator<SubscribableOffer> {
                override fun createFromParcel(parcel: Parcel): SubscribableOffer = with(parcel) {
                    // Kotlin evaluates named arguments in the order written, so this list must
                    // follow the write order in writeToParcel; for example an offer with a null
                    // price and two features reads flag 0, skips Price, then reads count 2 and two
                    // Feature records.
                    val offer = SubscribableOffer(
                        code = readString()!!,
                        variantId = readString()!!,
                        price = if (readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                        label = readString(),
                        title = readString()!!,
                        name = readString()!!,
                        features = readInt().let { count ->
                            ArrayList<Feature>(count).apply {
                                repeat(count) { add(Feature.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        products = readInt().let { count ->
                            ArrayList<Product>(count).apply {
                                repeat(count) { add(Product.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        publicationDateStart = readLong(),
                        publicationDateEnd = if (readInt() == 0) null else readLong(),
                        subscriptionMethod = readParcelable<SubscriptionMethod>(SubscribableOffer::class.java.classLoader)!!,
                        image = readParcelable<Image>(SubscribableOffer::class.java.classLoader),
                        extra = if (readInt() == 0) null else parcelableCreator<Extra>().createFromParcel(parcel),
                        offerPageContent = if (readInt() != 0) parcelableCreator<OfferPageContent>().createFromParcel(parcel) else null
                    )
                    offer
                }

                override fun newArray(size: Int): Array<SubscribableOffer?> = arrayOfNulls(size)
            }

        /**
         * Passes every field through unchanged except subscriptionMethod; name is passed
         * explicitly so it keeps its own value instead of falling back to title.
         */
        @JvmStatic
        fun withSubscriptionMethod(offer: SubscribableOffer, subscriptionMethod: SubscriptionMethod): SubscribableOffer = with(offer) {
            SubscribableOffer(code = code, variantId = variantId, price = price, label = label, title = title, name = name, features = features, products = products, publicationDateStart = publicationDateStart, publicationDateEnd = publicationDateEnd, subscriptionMethod = subscriptionMethod, image = image, extra = extra, offerPageContent = offerPageContent)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(code)
        writeString(variantId)
        // This 0/1 flag is what createFromParcel tests before calling Price.CREATOR.
        if (price == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            price.writeToParcel(this, flags)
        }
        writeString(label)
        writeString(title)
        writeString(name)
        // Each list is preceded by its size so the reader can size the ArrayList and knows how
        // many records to read.
        writeInt(features.size)
        for (v in features) {
            v.writeToParcel(this, flags)
        }
        writeInt(products.size)
        for (v in products) {
            v.writeToParcel(this, flags)
        }
        writeLong(publicationDateStart)
        if (publicationDateEnd == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeLong(publicationDateEnd)
        }
        // Unlike the other nested values, these two are written through writeParcelable with their
        // class name, and image may be null without a separate flag.
        writeParcelable(subscriptionMethod, flags)
        writeParcelable(image, flags)
        if (extra == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            extra.writeToParcel(this, flags)
        }
        if (offerPageContent == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            offerPageContent.writeToParcel(this, flags)
        }
    }
}
