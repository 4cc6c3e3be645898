/*
 * Pairs a premium Offer with how it can be bought and any store purchase found for it, and makes
 * the pair Parcelable so it can pass between Android components. Its computed flags combine three
 * sources: the Purchasable type, premiumProvider's server view of the offer, and the
 * InAppBillingPurchase. Each parcel round trip depends on writeToParcel and the matching reader
 * keeping the same field order.
 */
package fr.m6.m6replay.model

import android.os.Parcel
import android.os.Parcelable
import com.sollevia.common.util.ParcelUtils
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.premiumProvider
import fr.m6.m6replay.inappbilling.InAppBillingProduct
import fr.m6.m6replay.inappbilling.InAppBillingPurchase
import fr.m6.m6replay.util.TimeUtils
import kotlinx.parcelize.parcelableCreator
import java.util.concurrent.TimeUnit

/**
 * purchase is var so a store purchase found later can be attached without rebuilding the object;
 * it takes part in equals and hashCode, so changing it changes both.
 */
class OfferData(
        val offer: Offer,
        val purchasable: Purchasable?,
        var purchase: InAppBillingPurchase?) : Parcelable {

    /**
     * Records the chosen variant and payment provider for an offer, along with whether it is
     * bought in the store or with a coupon.
     */
    class Purchasable(
            val type: Type,
            val variant: Offer.Variant,
            val psp: Offer.Variant.Psp,
            /**
             * May be null, even for IN_APP.
             */
            val skuDetails: InAppBillingProduct?) : Parcelable {

        enum class Type {
            IN_APP,
            COUPON
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written as type, variant, psp, skuDetails; createFromParcel reads them back
         * in exactly that order, so reordering either side corrupts every later field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            ParcelUtils.writeEnum(dest, type)
            ParcelUtils.writeParcelable(dest, flags, variant)
            ParcelUtils.writeParcelable(dest, flags, psp)
            dest.writeParcelable(skuDetails, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Purchasable> = object : Parcelable.Creator<Purchasable> {
                override fun createFromParcel(`in`: Parcel): Purchasable {
                    // type, variant and psp must have been written non-null, since each read is
                    // forced with !!; only skuDetails may come back null.
                    val type: Type = ParcelUtils.readEnum(`in`, Type::class.java)!!
                    val variant: Offer.Variant = ParcelUtils.readParcelable(`in`, parcelableCreator<Offer.Variant>())!!
                    val psp: Offer.Variant.Psp = ParcelUtils.readParcelable(`in`, parcelableCreator<Offer.Variant.Psp>())!!
                    val skuDetails = `in`.readParcelable<InAppBillingProduct>(InAppBillingProduct::class.java.classLoader)
                    return Purchasable(type, variant, psp, skuDetails)
                }

                override fun newArray(size: Int): Array<Purchasable?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /** Bought in the app's store rather than with a coupon. */
    val isPurchasedByInApp: Boolean
        get() = purchasable?.type == Purchasable.Type.IN_APP

    /** The premium server holds a subscription to the offer. */
    val isPurchasedFromBackend: Boolean
        get() = premiumProvider.isPurchased(offer)

    /**
     * Delegates to premiumProvider.isPurchasable with the offer; purchasable and purchase play no
     * part.
     */
    val isPurchasableFromBackend: Boolean
        get() = premiumProvider.isPurchasable(offer)

    /** The store holds a purchase that the server does not know of. */
    val isRestorable: Boolean
        get() = !isPurchasedFromBackend && purchase != null

    /**
     * The server's subscription is this store purchase (same order id, or the same purchase time
     * to the second without one), and it no longer renews.
     */
    val isRenewable: Boolean
        get() {
            // False as soon as there is no store purchase or the server has no subscription under
            // offer.code.
            val storePurchase = purchase ?: return false
            val subscription = premiumProvider.getUserSubscription(offer.code) ?: return false
            // A non-empty order id decides alone, even when the subscription lacks one; a null or
            // empty id falls back to comparing times.
            val same = if (!storePurchase.orderId.isNullOrEmpty()) storePurchase.orderId == subscription.orderId
            else TimeUtils.sameTime(subscription.lastPurchaseAt, storePurchase.purchaseTime, TimeUnit.SECONDS)
            return same && !storePurchase.isAutoRenewing
        }

    /**
     * Reads offer, purchasable and purchase in the order writeToParcel writes them; offer must be
     * present, while the other two may be null.
     */
    private constructor(`in`: Parcel) : this(
            offer = ParcelUtils.readParcelable(`in`, parcelableCreator<Offer>())!!,
            purchasable = ParcelUtils.readParcelable(`in`, Purchasable.CREATOR),
            purchase = `in`.readParcelable<InAppBillingPurchase>(InAppBillingPurchase::class.java.classLoader))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeParcelable(dest, flags, offer)
        ParcelUtils.writeParcelable(dest, flags, purchasable)
        dest.writeParcelable(purchase, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is OfferData) {
            return false
        } else {
            val that = other as OfferData?
            return this.offer == that!!.offer && this.purchasable == that.purchasable && this.purchase == that.purchase
        }
    }

    override fun hashCode(): Int {
        var result = offer.hashCode()
        // Null fields add 0 and the fields match those used by equals, so equal objects hash
        // alike; for example an offer hash h with both other fields null gives 961 times h,
        // wrapping on Int overflow.
        result = 31 * result + if (purchasable != null) purchasable.hashCode() else 0
        result = 31 * result + if (purchase != null) purchase.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "OfferData(offer=$offer, purchasable=$purchasable, purchase=$purchase)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferData> = object : Parcelable.Creator<OfferData> {
            override fun createFromParcel(source: Parcel): OfferData {
                return OfferData(source)
            }

            override fun newArray(size: Int): Array<OfferData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
