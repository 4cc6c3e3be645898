package fr.m6.m6replay.feature.premium.data.offer

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import javax.inject.Inject
import app.config.sources.ConfigAvailability
import app.premium.OfferRepository
import app.premium.OfferSource
import io.reactivex.Single
import raldavia.RaldaViaGateway
import storeinfo.combineConfigWithPurchases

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
     * Products are queried only after purchases succeed. The result pairs products with purchases,
     * and an error from either query ends the chain.
     */
    fun getStoreInfo(offers: List<SubscribableOffer>) =
        raldaViaRepository.queryPurchases()
            .flatMap { purchases ->
                raldaViaRepository.queryProducts(offers)
                    .map { products -> products to purchases }
            }

    /**
     * Errors from the wrapped source still reach the caller. Only a store-info failure falls back
     * to the unmerged offers.
     */
    override fun fetchOffers(productCodes: List<String>): Single<List<SubscribableOffer>> {
        return offerRepository.fetchOffers(productCodes)
            .flatMap { offers ->
                getStoreInfo(offers)
                    .map { storeInfo -> offers.combineConfigWithPurchases(onBoardingConfig, storeInfo) }
                    .onErrorResumeNext { Single.just(offers) }
            }
    }

    /**
     * Applies the same store-info merge and fallback to the default offer list.
     */
    override fun fetchDefaultOffers(): Single<List<SubscribableOffer>> {
        return offerRepository.fetchDefaultOffers()
            .flatMap { offers ->
                getStoreInfo(offers)
                    .map { storeInfo -> offers.combineConfigWithPurchases(onBoardingConfig, storeInfo) }
                    .onErrorResumeNext { Single.just(offers) }
            }
    }

}
