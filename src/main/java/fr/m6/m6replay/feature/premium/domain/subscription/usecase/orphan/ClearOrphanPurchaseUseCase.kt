package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import javax.inject.Inject
import app.profile.api.ProfileSource
import util.function.Task2

/**
 * Task2 producing Unit. Its only dependency is the ProfileSource held as orphanPurchaseStorage.
 */
class ClearOrphanPurchaseUseCase @Inject constructor(
    val orphanPurchaseStorage: ProfileSource
) : Task2<Unit> {
    // release() drops the pending product id, its data and the retrieve attempts.
    override fun execute() = orphanPurchaseStorage.release()
}
