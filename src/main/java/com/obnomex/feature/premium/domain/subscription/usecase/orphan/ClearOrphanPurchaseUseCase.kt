/*
 * Wraps the billing orphan-purchase storage, supplied by injection, as the only state held through
 * its constructor.
 */
package com.obnomex.feature.premium.domain.subscription.usecase.orphan

import app.core.shared.feature.premium.billing.storage.BillingOrphanPurchaseStorage as StoreBillingOrphanPurchaseStorage

import javax.inject.Inject

class ClearOrphanPurchaseUseCase @Inject constructor(
    private val orphanPurchaseStorage: StoreBillingOrphanPurchaseStorage,
)
