/*
 * Toothpick factory that builds a new ReportOrphanPurchaseRetrievalErrorUseCase on each
 * createInstance call. It gives the use case the ProfileSource found in the scope it is handed.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import app.profile.api.ProfileSource
import toothpick.Factory
import toothpick.Scope

class ReportOrphanPurchaseRetrievalErrorUseCase__Factory : Factory<ReportOrphanPurchaseRetrievalErrorUseCase> {

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ReportOrphanPurchaseRetrievalErrorUseCase {
    // The lookup carries no qualifier, so the scope must hold a plain ProfileSource binding; the
    // cast is unchecked, which is why the warning is suppressed.
    val orphanPurchaseStorage = getTargetScope(scope).getInstance(ProfileSource::class.java) as ProfileSource
    return ReportOrphanPurchaseRetrievalErrorUseCase(orphanPurchaseStorage)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flag methods return false, so the factory declares no singleton, scope or releasable
   * annotation for its instances.
   */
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
