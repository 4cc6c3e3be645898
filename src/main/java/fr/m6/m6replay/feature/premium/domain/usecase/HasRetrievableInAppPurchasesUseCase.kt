/*
 * Checks the in-app billing inventory for existing purchases that could be retrieved, emitting a
 * single boolean.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.inappbilling.InAppBillingFactory
import io.reactivex.Single

class HasRetrievableInAppPurchasesUseCase(
    private val inAppBillingFactory: InAppBillingFactory
) : HasRetrievablePurchasesUseCase {
    /**
     * A failure while creating the requester or listing purchases becomes false, so subscribers
     * never receive an error.
     */
    override fun execute(): Single<Boolean> =
        inAppBillingFactory.createInventoryRequester()
            .flatMap { inventoryRequester -> inventoryRequester.getPurchases() }
            .map { purchases -> purchases.isNotEmpty() }
            .onErrorReturnItem(false)
}
