/*
 * Wraps another OfferSource: each fetch first gets its offers, then asks the billing gateway for
 * purchases and for the store products those offers reference. It merges that pair with the offers
 * through toStoreOffers and the onboarding config. The store lookup starts only after the base
 * offers arrive, because the product request is built from them.
 */
package fr.m6.m6replay.feature.premium.data.offer

import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import javax.inject.Inject
import app.config.sources.ConfigAvailability
import app.premium.OfferRepository
import app.premium.OfferSource
import io.reactivex.Single
import raldavia.RaldaViaGateway
import raldavia.StoreProductsRequest
import app.playback.util.toStoreOffers

/**
 * Decorates the OfferSource: the offers are combined with the store information
 * when it can be retrieved, and returned unchanged otherwise.
 */
class OfferWithStoreInfoRepositoryImpl @Inject constructor(
    val onBoardingConfig: ConfigAvailability,
    val offerRepository: OfferSource,
    val raldaViaRepository: RaldaViaGateway
) : OfferRepository {

    /**
     * Queries purchases first, then products, and yields a pair of the products result and the
     * purchases result; a failure in either query fails the pair.
     */
    fun getStoreInfo(offers: List<SubscribableOffer>) =
        raldaViaRepository.queryPurchases()
            .flatMap { purchases ->
                raldaViaRepository.queryProducts(productsRequest(offers))
                    .map { products -> products.result to purchases.result }
            }

    /**
     * The fallback sits inside flatMap, so it covers only the store lookup and merge; an error
     * from the wrapped source still reaches the caller.
     */
    override fun fetchOffers(productCodes: List<String>): Single<List<SubscribableOffer>> {
        return offerRepository.fetchOffers(productCodes)
            .flatMap { offers ->
                getStoreInfo(offers)
                    .map { storeInfo -> toStoreOffers(offers, onBoardingConfig, storeInfo) }
                    .onErrorResumeNext { Single.just(offers) }
            }
    }

    /**
     * Same path as fetchOffers, starting from the wrapped source's default offers.
     */
    override fun fetchDefaultOffers(): Single<List<SubscribableOffer>> {
        return offerRepository.fetchDefaultOffers()
            .flatMap { offers ->
                getStoreInfo(offers)
                    .map { storeInfo -> toStoreOffers(offers, onBoardingConfig, storeInfo) }
                    .onErrorResumeNext { Single.just(offers) }
            }
    }

    /**
     * The store products of the store-billing offers that name one: a subscription for a recurring
     * offer, an in-app item otherwise.
     */
    private fun productsRequest(offers: List<SubscribableOffer>) = StoreProductsRequest(
        offers.mapNotNull { offer ->
            (offer.subscriptionMethod as? SubscriptionMethod.RaldaVia)?.let { method ->
                method.productId?.let {
                    // For example, a recurring offer with product id "p1" becomes Item("p1",
                    // SUBSCRIPTION), and a non-recurring one becomes Item("p1", ITEM).
                    StoreProductsRequest.Item(it, if (method.isRecurring) RaldaViaProductType.SUBSCRIPTION else RaldaViaProductType.ITEM)
                }
            }
        }
    )
}
