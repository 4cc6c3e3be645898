package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import app.profile.api.ProfileSource
import javax.inject.Inject
import util.function.Task2

/**
 * Depends only on the orphan purchase storage and yields a Boolean result as a Task.
 */
class ReportOrphanPurchaseRetrievalErrorUseCase
@Inject constructor(
    val orphanPurchaseStorage: ProfileSource
): Task2<Boolean> {
    // Counts the failed attempt (refresh) and tells whether an attempt had already been counted.
    override fun execute(): Boolean {
        val limitReached = orphanPurchaseStorage.isEnabled()
        orphanPurchaseStorage.refresh()
        return limitReached
    }
}
