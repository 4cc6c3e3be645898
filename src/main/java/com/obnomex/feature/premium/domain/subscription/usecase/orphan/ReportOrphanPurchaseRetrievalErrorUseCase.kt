package com.obnomex.feature.premium.domain.subscription.usecase.orphan

import disk.StoreBillingOrphanPurchaseStorage

import javax.inject.Inject

/**
 * Holds only the orphan purchase storage, its single injected dependency.
 */
class ReportOrphanPurchaseRetrievalErrorUseCase @Inject constructor(
    private val orphanPurchaseStorage: StoreBillingOrphanPurchaseStorage,
)
