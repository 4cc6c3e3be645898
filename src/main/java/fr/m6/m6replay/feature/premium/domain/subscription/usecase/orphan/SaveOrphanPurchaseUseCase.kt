package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import util.function.Transformer
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import javax.inject.Inject
import app.core.shared.feature.premium.billing.storage.BillingOrphanPurchaseStorage

/**
 * Takes a RaldaViaPurchase and returns Unit, writing it through the injected orphan purchase
 * storage.
 */
class SaveOrphanPurchaseUseCase
@Inject constructor(
    val orphanPurchaseStorage: BillingOrphanPurchaseStorage
): Transformer<RaldaViaPurchase, Unit> {
    // The pending SKU is what GetOrphanPurchaseUseCase later reads back to find the purchase.
    override fun apply(input: RaldaViaPurchase) = orphanPurchaseStorage.savePendingSku(input.sku)
}
