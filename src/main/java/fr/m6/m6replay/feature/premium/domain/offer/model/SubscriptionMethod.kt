/*
 * SubscriptionMethod models how an offer can be subscribed to: not at all (with a reason), by
 * coupon, or through a store-billing product with an optional price and purchase state. Every
 * concrete type implements Parcelable by hand: writeToParcel writes fields in a fixed order and a
 * nested Creator reads them back positionally in that same order, so adding, removing or
 * reordering a field means changing both sides together. Nullable nested objects use an int flag
 * (0 for null, 1 followed by the object's fields inline), while product, purchase and state go
 * through writeParcelable/readParcelable with a class loader. Coupon, RaldaVia and the nested data
 * types also get Moshi-generated JSON adapters.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import fr.m6.m6replay.billing.domain.model.RaldaViaProduct
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase

sealed class SubscriptionMethod : Parcelable {
    /**
     * Coupon and RaldaVia both implement this, so callers can read the PSP identifiers without
     * checking which kind of method they hold.
     */
    interface PspDetails {
        val pspType: String
        val pspCode: String
        val storeCode: String
    }

    data class NotSubscribable(
        val reason: Reason
    ) : SubscriptionMethod() {
        enum class Reason {
            BILLING_SERVICES_UNAVAILABLE,
            NO_SUPPORTED_PSP
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The enum is stored by name, and the creator turns it back with valueOf, which throws
            // IllegalArgumentException if the name matches no constant.
            dest.writeString(reason.name)
        }

        class NotSubscribableCreator : Parcelable.Creator<NotSubscribable> {
            override fun createFromParcel(parcel: Parcel): NotSubscribable {
                return NotSubscribable(Reason.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<NotSubscribable?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotSubscribable> = NotSubscribableCreator()
        }
    }

    @JsonClass(generateAdapter = true)
    data class Coupon(
        override val pspCode: String,
        override val pspType: String,
        override val storeCode: String
    ) : SubscriptionMethod(), PspDetails {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order is pspCode, pspType, storeCode, and CouponCreator passes its three
            // reads positionally to the constructor in that same order.
            dest.writeString(pspCode)
            dest.writeString(pspType)
            dest.writeString(storeCode)
        }

        class CouponCreator : Parcelable.Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel): Coupon {
                return Coupon(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Coupon?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Coupon> = CouponCreator()
        }
    }

    @JsonClass(generateAdapter = true)
    data class RaldaVia(
        override val pspCode: String,
        override val pspType: String,
        override val storeCode: String,
        val price: Price? = null,
        val isRecurring: Boolean,
        val productId: String?,
        val state: State? = null
    ) : SubscriptionMethod(), PspDetails {

        @JsonClass(generateAdapter = true)
        data class UpgradableFrom(
            val offer: OfferInfo,
            val product: RaldaViaProduct,
            val purchase: RaldaViaPurchase
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The offer is written inline rather than with writeParcelable, so no class name
                // is stored; the creator must therefore read it first, through OfferInfo.CREATOR
                // directly.
                offer.writeToParcel(dest, flags)
                dest.writeParcelable(product, flags)
                dest.writeParcelable(purchase, flags)
            }

            @JsonClass(generateAdapter = true)
            data class OfferInfo(
                val code: String?,
                val variantId: String?,
                val pspCode: String?,
                val sku: String,
                val title: String
            ) : Parcelable {

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // code, variantId and pspCode may be null and are read back without !!,
                    // whereas sku and title are non-null and their reads assert non-null.
                    dest.writeString(code)
                    dest.writeString(variantId)
                    dest.writeString(pspCode)
                    dest.writeString(sku)
                    dest.writeString(title)
                }

                class OfferInfoCreator : Parcelable.Creator<OfferInfo> {
                    override fun createFromParcel(parcel: Parcel): OfferInfo {
                        return OfferInfo(
                            parcel.readString(), parcel.readString(), parcel.readString(),
                            parcel.readString()!!, parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<OfferInfo?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferInfo> = OfferInfoCreator()
                }
            }

            class UpgradableFromCreator : Parcelable.Creator<UpgradableFrom> {
                override fun createFromParcel(parcel: Parcel): UpgradableFrom {
                    // The read order mirrors writeToParcel: inline OfferInfo, then product, then
                    // purchase, loaded with this class's class loader.
                    return UpgradableFrom(
                        OfferInfo.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable<RaldaViaProduct>(UpgradableFrom::class.java.classLoader)!!,
                        parcel.readParcelable<RaldaViaPurchase>(UpgradableFrom::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<UpgradableFrom?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<UpgradableFrom> = UpgradableFromCreator()
            }
        }

        sealed class State : Parcelable {
            /**
             * Both states carry the product, so callers can get it without checking whether it was
             * purchased.
             */
            abstract val product: RaldaViaProduct

            @JsonClass(generateAdapter = true)
            data class Purchased(
                override val product: RaldaViaProduct,
                val purchase: RaldaViaPurchase,
                val isCanceled: Boolean
            ) : State() {

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeParcelable(product, flags)
                    dest.writeParcelable(purchase, flags)
                    // The Boolean is stored as an int; the creator treats any nonzero value as
                    // true.
                    dest.writeInt(if (isCanceled) 1 else 0)
                }

                class PurchasedCreator : Parcelable.Creator<Purchased> {
                    override fun createFromParcel(parcel: Parcel): Purchased {
                        return Purchased(
                            parcel.readParcelable<RaldaViaProduct>(Purchased::class.java.classLoader)!!,
                            parcel.readParcelable<RaldaViaPurchase>(Purchased::class.java.classLoader)!!,
                            parcel.readInt() != 0
                        )
                    }

                    override fun newArray(size: Int): Array<Purchased?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Purchased> = PurchasedCreator()
                }
            }

            @JsonClass(generateAdapter = true)
            data class NotPurchased(
                override val product: RaldaViaProduct,
                val upgradableFrom: UpgradableFrom?,
                val freeTrialConsumed: Boolean
            ) : State() {

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeParcelable(product, flags)

                    // A presence flag precedes the optional object; for example, with no upgrade
                    // the parcel holds product, then 0, then the free-trial int, and with one it
                    // holds product, 1, the UpgradableFrom fields, then the free-trial int.
                    if (upgradableFrom == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        upgradableFrom.writeToParcel(dest, flags)
                    }

                    dest.writeInt(if (freeTrialConsumed) 1 else 0)
                }

                class NotPurchasedCreator : Parcelable.Creator<NotPurchased> {
                    override fun createFromParcel(parcel: Parcel): NotPurchased {
                        return NotPurchased(
                            parcel.readParcelable<RaldaViaProduct>(NotPurchased::class.java.classLoader)!!,
                            if (parcel.readInt() == 0) null else UpgradableFrom.CREATOR.createFromParcel(parcel),
                            parcel.readInt() != 0
                        )
                    }

                    override fun newArray(size: Int): Array<NotPurchased?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<NotPurchased> = NotPurchasedCreator()
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(pspCode)
            dest.writeString(pspType)
            dest.writeString(storeCode)

            // price uses the same 0/1 flag scheme, and the creator consumes the flag before
            // handing the parcel to Price.CREATOR.
            if (price == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                price.writeToParcel(dest, flags)
            }

            dest.writeInt(if (isRecurring) 1 else 0)
            // productId may be null and is read back without a non-null assertion.
            dest.writeString(productId)
            // writeParcelable records the concrete class, so the reader can restore either
            // Purchased or NotPurchased, or null when no state is set.
            dest.writeParcelable(state, flags)
        }

        class RaldaViaCreator : Parcelable.Creator<RaldaVia> {
            override fun createFromParcel(parcel: Parcel): RaldaVia {
                return RaldaVia(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readParcelable<State>(RaldaVia::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<RaldaVia?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RaldaVia> = RaldaViaCreator()
        }
    }
}
