package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import util.function.Transformer
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import javax.inject.Inject
import storage.RaldaViaOrphanPurchaseStorage

/**
 * Takes a RaldaViaPurchase and returns Unit, writing it through the injected orphan purchase
 * storage.
 */
class SaveOrphanPurchaseUseCase
@Inject constructor(
    val orphanPurchaseStorage: RaldaViaOrphanPurchaseStorage
): Transformer<RaldaViaPurchase, Unit>
