package fr.m6.m6replay.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.freemium.model.Product

/**
 * Combines one required PremiumContent with any number of others and answers every premium query
 * from a single delegate chosen at construction. The delegate is the first item if it is premium,
 * else the first premium item among the rest, else the first of the rest. Parceling writes the
 * first item and then the others as an array, and the Parcel constructor reads them back in that
 * order before choosing the delegate again.
 */
class PremiumContentList(
    val premiumContent: PremiumContent,
    vararg val premiumContents: PremiumContent
) : PremiumContent {

    constructor(parcel: Parcel) :
        this(
            parcel.readParcelable<PremiumContent>(PremiumContentList::class.java.classLoader)!! as PremiumContent,
            *parcel.readParcelableArray(PremiumContentList::class.java.classLoader)!!
                .map { it as PremiumContent }
                .toTypedArray()
        )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(premiumContent, flags)
        dest.writeParcelableArray(premiumContents, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = PremiumContentCreator()
    }

    // The first premium content, else the first of the others
    private val delegate = if (premiumContent.isPremium) {
        premiumContent
    } else {
        // With no other contents and a non-premium first item, first() throws
        // NoSuchElementException, so construction fails.
        premiumContents.firstOrNull { it.isPremium } ?: premiumContents.first()
    }

    override fun isPremium(): Boolean = delegate.isPremium

    override fun isSubscriptionRequired(): Boolean = delegate.isSubscriptionRequired

    override fun isOfferRequired(): Boolean = delegate.isOfferRequired

    override fun getProducts(): List<Product> = delegate.products

    override fun getOffers(): List<Offer> = delegate.offers

    class PremiumContentCreator : Parcelable.Creator<PremiumContentList> {
        override fun createFromParcel(parcel: Parcel): PremiumContentList {
            return PremiumContentList(parcel)
        }

        override fun newArray(size: Int): Array<PremiumContentList?> {
            return arrayOfNulls(size)
        }
    }
}
