package com.obnomex.feature.premium.domain.offer.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProduct
import com.obnomex.plugin.store.billing.domain.model.RaldaViaPurchase
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod.PspDetails as PspSubscriptionMethod
import kotlinx.parcelize.parcelableCreator

/**
 * Represents the method allowing to subscribe to an offer.
 *
 * A method can be :
 * - [SubscriptionMethod.Coupon] -> The user can subscribe via a coupon.
 * - [SubscriptionMethod.RaldaVia] -> The user can subscribe via an in-app purchase.
 * - [SubscriptionMethod.NotSubscribable] -> The user can't subscribe to this offer.
 */
sealed class SubscriptionMethod : Parcelable {

    /**
     * The user can subscribe via a coupon handled by the psp [pspCode] of type [pspType].
     *
     * @param pspCode       The psp code.
     * @param pspType       The type of the third-party service.
     * @param storeCode     The store code.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Coupon(
        override val pspCode: String,
        override val pspType: String,
        override val storeCode: String,
    ) : SubscriptionMethod(), PspSubscriptionMethod

    /**
     * The user can subscribe by purchasing an in-app product.
     *
     * @param pspCode       The psp code.
     * @param pspType       The type of the third-party service used to perform the purchase.
     * @param storeCode     The store code.
     * @param price         The price of the offer.
     * @param isRecurring   Whether the subscription is recurring (else this is a one-time payment).
     * @param productId     The product id that should be purchased.
     * @param state         The purchase state, if known.
     */
    @JsonClass(generateAdapter = true)
    data class RaldaVia(
        override val pspCode: String,
        override val pspType: String,
        override val storeCode: String,
        val price: Price? = null,
        val isRecurring: Boolean,
        val productId: String?,
        val state: State? = null
    ) : SubscriptionMethod(), PspSubscriptionMethod {

        /**
         * Both states carry the product, so callers can read it without checking whether a
         * purchase exists.
         */
        sealed class State : Parcelable {
            abstract fun product(): RaldaViaProduct

            @Parcelize
            @JsonClass(generateAdapter = true)
            data class NotPurchased(
                val product: RaldaViaProduct,
                /**
                 * Old upgradable offer if any.
                 */
                val upgradableFrom: UpgradableFrom?,
                /**
                 * Whether the free trial has been consumed.
                 */
                val freeTrialConsumed: Boolean,
            ) : State() {
                override fun product(): RaldaViaProduct = product
            }

            @Parcelize
            @JsonClass(generateAdapter = true)
            data class Purchased(
                val product: RaldaViaProduct,
                val purchase: RaldaViaPurchase,
                val isCanceled: Boolean,
            ) : State() {
                override fun product(): RaldaViaProduct = product
            }
        }

        /**
         * Offer the user can upgrade from.
         */
        @Parcelize
        @JsonClass(generateAdapter = true)
        data class UpgradableFrom(
            /**
             * Old offer.
             */
            val offer: OfferInfo,
            /**
             * Old product.
             */
            val product: RaldaViaProduct,
            /**
             * Old purchase.
             */
            val purchase: RaldaViaPurchase,
        ) : Parcelable {
            @Parcelize
            @JsonClass(generateAdapter = true)
            data class OfferInfo(
                val code: String?,
                val variantId: String?,
                val pspCode: String?,
                val productId: String,
                val title: String,
            ) : Parcelable
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RaldaVia> = object : Parcelable.Creator<RaldaVia> {
                override fun createFromParcel(parcel: Parcel): RaldaVia {
                    // The three codes come from non-null properties, so `!!` holds for parcels
                    // written by writeToParcel. Any other parcel with a null there throws.
                    return RaldaVia(
                        pspCode = parcel.readString()!!,
                        pspType = parcel.readString()!!,
                        storeCode = parcel.readString()!!,
                        price = if (parcel.readInt() == 1) {
                            parcelableCreator<Price>().createFromParcel(parcel)
                        } else {
                            null
                        },
                        isRecurring = parcel.readInt() == 1,
                        productId = parcel.readString(),
                        state = parcel.readParcelable(RaldaVia::class.java.classLoader),
                    )
                }

                override fun newArray(size: Int): Array<RaldaVia?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * 0 means these parcels contain no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Fields go out in the exact order createFromParcel reads them back. Adding, removing or
         * reordering a write without the matching read shifts every later value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(pspCode)
            parcel.writeString(pspType)
            parcel.writeString(storeCode)
            // A 1/0 marker comes before the nullable price, so the reader knows whether Price data
            // follows or the slot is empty.
            if (price != null) {
                parcel.writeInt(1)
                price.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
            // The Boolean is stored as an Int: 1 for true, 0 for false. The reader treats only 1
            // as true.
            parcel.writeInt(if (isRecurring) 1 else 0)
            parcel.writeString(productId)
            // writeParcelable records the concrete class with the value, so NotPurchased or
            // Purchased can be rebuilt. A null state is written the same way and comes back as
            // null.
            parcel.writeParcelable(state, flags)
        }
    }

    /**
     * The user can't subscribe to this offer due to [reason].
     *
     * @property reason       The reason why this offer can't be subscribed to.
     */
    data class NotSubscribable(
        val reason: Reason,
    ) : SubscriptionMethod() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotSubscribable> = object : Parcelable.Creator<NotSubscribable> {
                override fun createFromParcel(parcel: Parcel): NotSubscribable {
                    return NotSubscribable(
                        reason = Reason.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<NotSubscribable?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The enum is stored by name. On reading, valueOf throws IllegalArgumentException for
            // a name that no constant has.
            parcel.writeString(reason.name)
        }

        /**
         * Renaming a constant changes the string written by writeToParcel.
         */
        enum class Reason {
            BILLING_SERVICES_UNAVAILABLE,
            NO_SUPPORTED_PSP,
        }
    }
}
