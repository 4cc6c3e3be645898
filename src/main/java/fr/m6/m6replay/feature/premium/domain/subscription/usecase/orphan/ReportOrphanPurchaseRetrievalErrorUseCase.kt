package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import domain.Task
import javax.inject.Inject
import storage.RaldaViaOrphanPurchaseStorage

/**
 * Depends only on the orphan purchase storage and yields a Boolean result as a Task.
 */
class ReportOrphanPurchaseRetrievalErrorUseCase
@Inject constructor(
    val orphanPurchaseStorage: RaldaViaOrphanPurchaseStorage
): Task<Boolean>
