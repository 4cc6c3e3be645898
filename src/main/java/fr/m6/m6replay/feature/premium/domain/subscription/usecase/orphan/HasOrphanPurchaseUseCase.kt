package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import javax.inject.Inject
import app.profile.api.ProfileSource
import util.function.Task2

/**
 * Task2 with a Boolean result, reading only from the ProfileSource.
 */
class HasOrphanPurchaseUseCase @Inject constructor(
    val orphanPurchaseStorage: ProfileSource
) : Task2<Boolean> {
    // The storage's label is the pending (orphan) product id; the storage returns null when none is
    // pending, although ProfileSource declares String.
    override fun execute(): Boolean = (orphanPurchaseStorage.getLabel() as String?) != null
}
