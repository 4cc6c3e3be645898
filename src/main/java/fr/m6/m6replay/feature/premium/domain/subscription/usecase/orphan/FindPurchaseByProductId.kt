package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import io.reactivex.Maybe
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import raldavia.StorePurchasesResponse

/**
 * Finds the store billing purchase matching the given product id, if any.
 */
class FindPurchaseByProductId(private val productId: String) : (StorePurchasesResponse) -> Maybe<RaldaViaPurchase> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: StorePurchasesResponse): Maybe<RaldaViaPurchase> {
        // When several purchases share the product id, the first one in the response wins.
        val purchase = response.result.firstOrNull { it.sku == productId }
        // An empty or unmatched result gives Maybe.empty().
        return if (purchase != null) Maybe.just(purchase) else Maybe.empty<RaldaViaPurchase>()
    }
}
