/*
 * Toothpick factory that builds a new SaveOrphanPurchaseUseCase on each createInstance call. It
 * gives the use case the BillingOrphanPurchaseStorage found in the scope it is handed.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import app.core.shared.feature.premium.billing.storage.BillingOrphanPurchaseStorage
import toothpick.Factory
import toothpick.Scope

class SaveOrphanPurchaseUseCase__Factory : Factory<SaveOrphanPurchaseUseCase> {

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): SaveOrphanPurchaseUseCase {
    // The lookup carries no qualifier, and the cast is unchecked, which is why the warning is
    // suppressed.
    val orphanPurchaseStorage = getTargetScope(scope).getInstance(BillingOrphanPurchaseStorage::class.java) as BillingOrphanPurchaseStorage
    return SaveOrphanPurchaseUseCase(orphanPurchaseStorage)
  }

  /**
   * Returning the given scope unchanged means the storage is resolved from whichever scope the use
   * case is requested in.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
