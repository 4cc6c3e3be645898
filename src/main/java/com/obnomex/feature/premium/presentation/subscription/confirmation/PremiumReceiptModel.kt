/*
 * Sealed, parcelable receipt hierarchy with three variants. Every variant carries variantId and
 * pspCode, so callers can read both without checking the type. A `when` over the sealed type must
 * handle Partner, MiroTra and RaldaVia, or use an else branch.
 */
package com.obnomex.feature.premium.presentation.subscription.confirmation

import android.os.Parcelable

import com.obnomex.plugin.store.billing.domain.model.RaldaViaPurchase

import kotlinx.parcelize.Parcelize

/** Receipt data of a premium subscription **/
@Parcelize
sealed class PremiumReceiptModel : Parcelable {
    abstract val variantId: String
    abstract val pspCode: String

    @Parcelize
    data class Partner(
        override val variantId: String,
        override val pspCode: String
    ) : PremiumReceiptModel()

    @Parcelize
    data class MiroTra(
        override val variantId: String,
        override val pspCode: String,
        val miroTraCode: String
    ) : PremiumReceiptModel()

    /**
     * Parcelize also has to write the nested purchase, so RaldaViaPurchase must be a type that
     * Parcelize can write. The three flags are stored exactly as they are passed in.
     */
    @Parcelize
    data class RaldaVia(
        override val variantId: String,
        override val pspCode: String,
        val receipt: String,
        val purchase: RaldaViaPurchase,
        val isUpgrade: Boolean,
        val isRetrieve: Boolean,
        val isDeferred: Boolean
    ) : PremiumReceiptModel()
}
