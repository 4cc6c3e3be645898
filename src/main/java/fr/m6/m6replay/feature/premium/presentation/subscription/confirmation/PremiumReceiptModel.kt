/*
 * Represents a premium receipt as one of four parcelable variants. Each variant carries the shared
 * variantId and pspCode plus whatever extra data its own case needs. Because the class is sealed,
 * a when over it can be exhaustive, and each subclass gets its Parcel code from @Parcelize.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.confirmation

import android.os.Parcelable
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import kotlinx.parcelize.Parcelize

/**
 * Subclasses must override both abstract fields, so any receipt exposes variantId and pspCode
 * without a type check.
 */
sealed class PremiumReceiptModel : Parcelable {
    abstract val variantId: String
    abstract val pspCode: String

    @Parcelize
    data class MiroTra(
        override val variantId: String,
        override val pspCode: String,
        val miroTraCode: String,
    ) : PremiumReceiptModel()

    @Parcelize
    data class Coupon(
        override val variantId: String,
        override val pspCode: String,
        val receipt: String,
    ) : PremiumReceiptModel()

    /**
     * This is the only variant that holds a purchase object and three flags. Parcelize can only
     * write the purchase if RaldaViaPurchase is a type it supports, such as a Parcelable.
     */
    @Parcelize
    data class RaldaVia(
        override val variantId: String,
        override val pspCode: String,
        val receipt: String,
        val purchase: RaldaViaPurchase,
        val isUpgrade: Boolean,
        val isRetrieve: Boolean,
        val isDeferred: Boolean,
    ) : PremiumReceiptModel()

    /**
     * This variant carries nothing beyond the two shared fields.
     */
    @Parcelize
    data class Partner(
        override val variantId: String,
        override val pspCode: String,
    ) : PremiumReceiptModel()
}
