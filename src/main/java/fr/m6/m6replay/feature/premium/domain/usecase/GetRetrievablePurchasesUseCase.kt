/*
 * Lists the in-app purchases that can be retrieved. It requests all purchasable offers and keeps
 * only the in-app billing ones. It then asks IsOfferRetrievableUseCase about each offer together
 * with its purchase, and wraps the offers that pass along with the purchase receipt.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.domain.model.RequestedOffers
import fr.m6.m6replay.inappbilling.InAppBillingPurchase

import io.reactivex.Single

class GetRetrievablePurchasesUseCase(
        private val getPurchasableOffersUseCase: GetPurchasableOffersUseCase,
        private val isOfferRetrievableUseCase: IsOfferRetrievableUseCase
) : UseCase {

    fun execute(): Single<List<RetrievablePurchase>> =
            getPurchasableOffersUseCase
                    .execute(RequestedOffers.All)
                    .map { list ->
                        list
                                .filterIsInstance<PurchasableOffer.InAppBilling>()
                                .filter {
                                    // Coupon and not-purchasable offers were dropped above, so
                                    // only in-app billing offers are checked here. Each is paired
                                    // with its store purchase, which is null when no purchase
                                    // matched its sku.
                                    isOfferRetrievableUseCase.execute(
                                            IsOfferRetrievableUseCase.Param.InAppBilling(it.offer, it.purchase)
                                    )
                                }
                                .map { RetrievablePurchase(
                                        it.offer,
                                        it.variantId,
                                        it.pspCode,
                                        it.purchase!!.receipt,
                                        it.purchase
                                )}
                    }

    /**
     * Holds the receipt taken from the purchase next to the purchase itself, plus the offer,
     * variant id and payment-method code of the matching in-app entry.
     */
    data class RetrievablePurchase(val offer: Offer,
                                   val variantId: String,
                                   val pspCode: String,
                                   val receipt: String,
                                   val purchase: InAppBillingPurchase
    )
}
