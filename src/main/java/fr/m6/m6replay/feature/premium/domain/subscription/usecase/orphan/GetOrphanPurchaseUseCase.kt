/*
 * Looks up a purchase for the product id kept in ProfileSource and pairs it with the matching
 * subscribable offer. The steps are Maybe values chained on one another: stored id, then store
 * purchases filtered by that id, then all offers filtered for the purchase, then the Result. Each
 * step runs only when the one before it emits.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import io.reactivex.Maybe
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetOffersWithStoreInfoUseCase
import javax.inject.Inject
import app.profile.api.ProfileSource
import raldavia.RaldaViaGateway
import util.function.Task2

class GetOrphanPurchaseUseCase @Inject constructor(
    val orphanPurchaseStorage: ProfileSource,
    val raldaViaRepository: RaldaViaGateway,
    val getOffersWithStoreInfoUseCase: GetOffersWithStoreInfoUseCase
) : Task2<Maybe<GetOrphanPurchaseUseCase.Result>> {

    /**
     * The offer matched to the purchase, with the PSP code read from its subscription method.
     */
    data class Result(
        val offer: SubscribableOffer,
        val pspCode: String,
        val purchase: RaldaViaPurchase
    )

    /**
     * fromCallable runs on each subscription; a null label completes empty, so no purchase query
     * or offer request is made.
     */
    val orphanProductId = Maybe.fromCallable { orphanPurchaseStorage.getLabel() }

    val orphanPurchase = orphanProductId.flatMap { productId: String ->
        raldaViaRepository.queryPurchases()
            .flatMapMaybe(FindPurchaseByProductId(productId))
    }

    /**
     * Offers are requested, all of them, only once a purchase has been found.
     */
    val orphanPurchaseWithOffer = orphanPurchase.flatMap { purchase: RaldaViaPurchase ->
        getOffersWithStoreInfoUseCase.apply(RequestedOffers.All)
            .flatMapMaybe(FindOfferForPurchase(purchase))
    }

    // Completes empty when no offer matches the orphan purchase
    val result = orphanPurchaseWithOffer.flatMap { (purchase, subscription): Pair<RaldaViaPurchase, SubscribableOffer?> ->
        if (subscription != null) {
            // A PspDetails method gives its pspCode; any other method, or a null code, gives an
            // empty string.
            val codePsp = (subscription.subscriptionMethod as? SubscriptionMethod.PspDetails)?.pspCode.orEmpty()
            Maybe.just(Result(subscription, codePsp, purchase))
        } else {
            Maybe.empty()
        }
    }

    /**
     * Each subscriber re-runs the whole chain from storage, as these fields hold the chain and not
     * its results.
     */
    override fun execute(): Maybe<Result> = result
}
