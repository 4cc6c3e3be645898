/*
 * Represents a premium purchase receipt as a parcelable sealed type that code can branch on
 * exhaustively; the variant ID, PSP code and receipt string are shared by both cases.
 */
package fr.m6.m6replay.feature.freemium.presentation.model

import android.os.Parcelable
import fr.m6.m6replay.inappbilling.InAppBillingPurchase
import kotlinx.android.parcel.Parcelize

sealed class PremiumReceiptModel : Parcelable {
    abstract val variantId: String
    abstract val pspCode: String
    abstract val receipt: String

    @Parcelize
    data class Coupon(
            override val variantId: String,
            override val pspCode: String,
            override val receipt: String
    ) : PremiumReceiptModel()

    /**
     * Unlike a coupon receipt, this also carries the billing purchase itself and the upgrade and
     * retrieve flags.
     */
    @Parcelize
    data class InAppBilling(
            override val variantId: String,
            override val pspCode: String,
            override val receipt: String,
            val inAppPurchase: InAppBillingPurchase,
            val isUpgrade: Boolean,
            val isRetrieve: Boolean
    ) : PremiumReceiptModel()

}
