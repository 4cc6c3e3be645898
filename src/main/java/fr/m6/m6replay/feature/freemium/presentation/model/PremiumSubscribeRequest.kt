/*
 * Describes a subscription request as a sealed hierarchy that code can match exhaustively. A
 * request is either an in-app billing purchase, an in-app billing upgrade, or entering a coupon.
 * Every case carries the target offer, variant ID and PSP code.
 */
package fr.m6.m6replay.feature.freemium.presentation.model

import android.os.Parcelable
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.inappbilling.InAppBillingProduct
import fr.m6.m6replay.inappbilling.InAppBillingPurchase
import fr.m6.m6replay.inappbilling.ProrationMode
import kotlinx.android.parcel.Parcelize

sealed class PremiumSubscribeRequest {
    abstract val offer: Offer
    abstract val variantId: String
    abstract val pspCode: String

    /**
     * Both in-app billing cases name the store product; only Upgrade also holds the current offer,
     * current purchase and proration mode.
     */
    sealed class InAppBilling : PremiumSubscribeRequest() {
        abstract val product: InAppBillingProduct

        data class Purchase(
                override val offer: Offer,
                override val variantId: String,
                override val pspCode: String,
                override val product: InAppBillingProduct,
                val isRecurring: Boolean
        ) : InAppBilling()

        data class Upgrade(
                override val offer: Offer,
                override val variantId: String,
                override val pspCode: String,
                override val product: InAppBillingProduct,
                val currentOffer: Offer,
                val currentPurchase: InAppBillingPurchase,
                val prorationMode: ProrationMode
        ) : InAppBilling()
    }

    /**
     * Only this case is Parcelable, so a coupon request is the only one that can go into a Bundle
     * or Intent extra.
     */
    @Parcelize
    data class EnterCoupon(
            override val offer: Offer,
            override val variantId: String,
            override val pspCode: String
    ) : PremiumSubscribeRequest(), Parcelable
}
