/*
 * Checks a purchase receipt with the premium provider for the signed-in user and emits the
 * resulting subscription. The sealed Param.Type picks the provider call: Coupon and InAppBilling
 * go through loadReceiptCheck, and Partner goes through loadPartnerReceipt. For InAppBilling, if
 * the server result says it cannot acknowledge purchases, a purchaser from InAppBillingFactory
 * completes the purchase on the device before the subscription is emitted. Any error reaching the
 * subscriber is a CheckReceiptException, because onErrorResumeNext wraps any other throwable as
 * UNKNOWN and keeps its message.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.authentication.PremiumAuthenticatedUserInfo
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import fr.m6.m6replay.feature.premium.PremiumProvider
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.data.subscription.model.Subscription
import fr.m6.m6replay.inappbilling.InAppBillingFactory
import fr.m6.m6replay.inappbilling.InAppBillingPurchase
import fr.m6.m6replay.inappbilling.InAppBillingPurchaser
import fr.m6.m6replay.inappbilling.usingPurchaserCompletable

import io.reactivex.Completable
import io.reactivex.Single

class CheckReceiptUseCase(
    private val premiumProvider: PremiumProvider,
    private val premiumAuthenticationStrategy: PremiumAuthenticationStrategy,
    private val inAppBillingFactory: InAppBillingFactory
) : UseCase<CheckReceiptUseCase.Param, Single<Subscription>> {
    override fun execute(param: Param): Single<Subscription> {
        val authenticationInfo = premiumAuthenticationStrategy.getAuthenticationInfo()
        // Only a PremiumAuthenticatedUserInfo can be checked. Any other authentication info fails
        // at once with UNKNOWN and no debug message, and the provider is never called.
        val premiumAuthenticationInfo = authenticationInfo as? PremiumAuthenticatedUserInfo
            ?: return Single.error(
                CheckReceiptException(
                    CheckReceiptException.Type.UNKNOWN,
                    null
                )
            )
        return when (param.type) {
            is Param.Type.Coupon -> {
                // Coupons always pass false for the upgrade, retrieve and deferred flags, since
                // only the InAppBilling type carries them.
                premiumProvider.loadReceiptCheck(
                    premiumAuthenticationInfo,
                    param.offer,
                    param.type.variantId,
                    param.type.pspCode,
                    param.receipt,
                    false,
                    false,
                    false
                )
            }
            is Param.Type.Partner -> {
                premiumProvider.loadPartnerReceipt(
                    premiumAuthenticationInfo,
                    "externalsignin",
                    param.receipt
                )
            }
            is Param.Type.InAppBilling -> {
                premiumProvider.loadReceiptCheck(
                    premiumAuthenticationInfo,
                    param.offer,
                    param.type.variantId,
                    param.type.pspCode,
                    param.receipt,
                    param.type.isUpgrade,
                    param.type.isRetrieve,
                    param.type.isDeferred
                )
            }
        }.flatMap {
            // Local acknowledgement needs both conditions. A Coupon or Partner result whose server
            // lacks acknowledgement support still takes the else branch and emits its subscription
            // directly.
            if (!it.serverSupportsPurchaseAcknowledgement && param.type is Param.Type.InAppBilling) {
                // usingPurchaserCompletable hands this block a purchaser, and the block completes
                // the purchase held in the param. The cast inside cannot fail because the
                // enclosing condition already checked the type.
                val purchaseBlock: (InAppBillingPurchaser) -> Completable =
                    { purchaser ->
                        (param.type as Param.Type.InAppBilling).let { inAppBillingCheckType ->
                            purchaser.makePurchaseComplete(inAppBillingCheckType.inAppPurchase)
                        }
                    }

                // toSingleDefault emits the subscription only once the completable finishes, so
                // the acknowledgement always runs before the caller sees the result.
                inAppBillingFactory.usingPurchaserCompletable(purchaseBlock)
                    .onErrorComplete() // Ignore acknowledgement errors and still emit the subscription
                    .toSingleDefault(it.subscription)
            } else {
                Single.just(it.subscription)
            }
        }.onErrorResumeNext { throwable: Throwable ->
            Single.error<Subscription>(
                throwable as? CheckReceiptException
                    ?: CheckReceiptException(CheckReceiptException.Type.UNKNOWN, throwable.message)
            )
        }
    }

    /**
     * Offer and receipt are required for every type, though the Partner path sends only the
     * receipt to the provider.
     */
    data class Param(
        val offer: Offer,
        val receipt: String,
        val type: Type
    ) {
        sealed class Type {
            data class Coupon(val variantId: String, val pspCode: String) : Type()
            /**
             * The three flags are forwarded unchanged to loadReceiptCheck. inAppPurchase is used
             * only for the local acknowledgement step.
             */
            data class InAppBilling(
                val variantId: String,
                val pspCode: String,
                val inAppPurchase: InAppBillingPurchase,
                val isUpgrade: Boolean,
                val isRetrieve: Boolean,
                val isDeferred: Boolean,
            ) : Type()
            /**
             * Partner receipts are checked with the "externalsignin" variant.
             */
            object Partner: Type()
        }
    }
}
