/*
 * Builds ReportOrphanPurchaseRetrievalErrorUseCase instances for Toothpick, resolving the aliased
 * orphan-purchase storage from the scope it is given.
 */
package com.obnomex.feature.premium.domain.subscription.usecase.orphan

import app.core.shared.feature.premium.billing.storage.BillingOrphanPurchaseStorage as StoreBillingOrphanPurchaseStorage

import toothpick.Factory
import toothpick.Scope

class ReportOrphanPurchaseRetrievalErrorUseCase__Factory : Factory<ReportOrphanPurchaseRetrievalErrorUseCase> {
  override fun createInstance(scope: Scope): ReportOrphanPurchaseRetrievalErrorUseCase {
    val targetScope = getTargetScope(scope)
		// The class key is the aliased BillingOrphanPurchaseStorage type, the same one the clear
		// use case factory looks up.
		val param1 = targetScope.getInstance(StoreBillingOrphanPurchaseStorage::class.java)
    return ReportOrphanPurchaseRetrievalErrorUseCase(param1
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
      return scope
  }

  /**
   * With every flag false, the factory declares no singleton, releasable or scope annotation.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
