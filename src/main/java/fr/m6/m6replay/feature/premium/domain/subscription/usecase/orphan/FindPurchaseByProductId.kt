package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import a60.h_2
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import k60.g_2
import raldavia.StorePurchasesResponse

/**
 * Finds the store billing purchase matching the given product id, if any.
 */
class FindPurchaseByProductId(private val productId: String) : (StorePurchasesResponse) -> h_2<RaldaViaPurchase> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: StorePurchasesResponse): h_2<RaldaViaPurchase> {
        // When several purchases share the product id, the first one in the response wins.
        val purchase = response.result.firstOrNull { it.productId == productId }
        // An empty or unmatched result gives g_2.o, cast to the purchase type.
        return if (purchase != null) h_2.k(purchase) else g_2.o as h_2<RaldaViaPurchase>
    }
}
