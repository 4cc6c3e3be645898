/*
 * Exposes orphanPurchases, a chain built from DeferredSource and TransformedSource wrappers. It
 * reads the stored orphan purchases and pairs them with the offers loaded through
 * GetOffersWithStoreInfoUseCase. It then asks StoreBillingRepository to resolve them against those
 * offers and keeps the first resolved purchase, or null when none match.
 */
package com.obnomex.feature.premium.domain.subscription.usecase.orphan

import com.obnomex.feature.premium.domain.offer.usecase.GetOffersWithStoreInfoUseCase

import disk.StoreBillingOrphanPurchaseStorage

import javax.inject.Inject

import reactive.DeferredSource
import reactive.TransformedSource

import repository.StoreBillingRepository

/**
 * Offers are fetched inside the first transform and carried in a Pair, so the repository always
 * receives the offers loaded for the same stored purchases.
 */
class GetOrphanPurchaseUseCase @Inject constructor(
    private val orphanPurchaseStorage: StoreBillingOrphanPurchaseStorage,
    private val raldaViaRepository: StoreBillingRepository,
    private val getOffersWithStoreInfo: GetOffersWithStoreInfoUseCase,
) {

    // Reads the stored orphan purchases, matches them against the store offers and keeps the first match.
    val orphanPurchases = TransformedSource(
        TransformedSource(
            TransformedSource(
                DeferredSource { orphanPurchaseStorage.observeOrphanPurchases() },
                { storedPurchases -> storedPurchases to getOffersWithStoreInfo.invoke() },
            ),
            { (storedPurchases, offers) ->
                raldaViaRepository.getOrphanPurchases(orphanPurchases = storedPurchases, offers = offers.offers)
            },
        ),
        { matchedPurchases -> matchedPurchases.firstOrNull() },
    )
}
