/*
 * Builds the list of offers a user can buy in four chained steps: fetch offers for the request,
 * turn them into offer, variant and payment-method entries, look up in-app store products and
 * purchases for the in-app entries, then order the result. The store lookup is skipped when no
 * in-app entry has a product id, and makePurchasableOffers then runs with a null result.
 * makePurchasableOffers yields one PurchasableOffer per entry before ordering.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.component.inapp.domain.usecase.QueryInAppInventoryUseCase
import fr.m6.m6replay.feature.premium.domain.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.usecase.FilterOffersForPurchaseUseCase.OfferVariantPsp

import io.reactivex.Single

class GetPurchasableOffersUseCase(
        private val getPremiumOffersUseCase: GetPremiumOffersUseCase,
        private val filterOffersForPurchaseUseCase: FilterOffersForPurchaseUseCase,
        private val queryInAppInventoryUseCase: QueryInAppInventoryUseCase,
        private val orderPurchasableOffersUseCase: OrderPurchasableOffersUseCase
) : UseCase {

    fun execute(requestedOffers: RequestedOffers): Single<List<PurchasableOffer>> {
        return getPremiumOffersUseCase
                .execute(requestedOffers)
                .map(filterOffersForPurchaseUseCase::execute)
                .flatMap {
                    // If Sku ids are empty, we should avoid calling GetInAppInventory
                    val (recurring, nonRecurring) = it.filterIsInstance<OfferVariantPsp.InApp>()
                            .partition { i -> i.variant.isRecurring }
                    // Entries whose psp has no productId are dropped here, so an in-app entry
                    // without one is never sent to the store query.
                    val recurringSkuIds = recurring.mapNotNull { i -> i.psp.productId }
                    val nonRecurringSkuIds = nonRecurring.mapNotNull { i -> i.psp.productId }

                    // Example: a request whose entries are all Coupon ones gives two empty id
                    // lists, so no store query is made.
                    if (nonRecurringSkuIds.isEmpty() && recurringSkuIds.isEmpty()) {
                        Single.just(makePurchasableOffers(it, null))
                    } else {
                        // Ids are split by the variant's isRecurring flag and passed with the
                        // non-recurring list first.
                        queryInAppInventoryUseCase
                                .execute(QueryInAppInventoryUseCase.Params(nonRecurringSkuIds, recurringSkuIds))
                                .map { result -> makePurchasableOffers(it, result) }
                    }
                }
                .map(orderPurchasableOffersUseCase::execute)
    }

    /**
     * Format a [List] of [OfferVariantPsp] and a [QueryInAppInventoryUseCase.Result] to a [List] of [PurchasableOffer].
     *
     * @param list   a [List] of [OfferVariantPsp] to format.
     * @param result A [QueryInAppInventoryUseCase.Result] which contains In App Billing products and/or purchases info.
     * @return a [List] of [PurchasableOffer].
     */
    fun makePurchasableOffers(
            list: List<OfferVariantPsp>,
            result: QueryInAppInventoryUseCase.Result?
    ): List<PurchasableOffer> {
        return list.map {
            when (it) {
                is OfferVariantPsp.InApp -> {
                    val product = result?.products?.firstOrNull { product -> product.sku == it.psp.productId }
                    val purchase = result?.purchases?.firstOrNull { purchase -> purchase.sku == it.psp.productId }
                    // An in-app entry is purchasable only when the store returned a product with
                    // its sku. A missing product, including a null result, makes it
                    // NotPurchasable, while the matching purchase may still be null.
                    if (product != null) {
                        PurchasableOffer.InAppBilling(it.offer, it.variant.id, it.psp.code, product, purchase)
                    } else {
                        PurchasableOffer.NotPurchasable(it.offer)
                    }
                }

                is OfferVariantPsp.Coupon -> {
                    PurchasableOffer.Coupon(it.offer, it.variant.id, it.psp.code)
                }

                else -> {
                    PurchasableOffer.NotPurchasable(it.offer)
                }
            }
        }
    }
}
