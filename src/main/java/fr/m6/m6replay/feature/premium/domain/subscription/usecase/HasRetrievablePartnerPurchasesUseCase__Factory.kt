/*
 * Toothpick factory that builds a HasRetrievablePartnerPurchasesUseCase, resolving its single
 * ReplayContract dependency from the scope it is handed. All annotation flags return false, so no
 * singleton, releasable or scope annotation is reported for the use case.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.contract.ReplayContract
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class HasRetrievablePartnerPurchasesUseCase__Factory() : Factory<HasRetrievablePartnerPurchasesUseCase> {

  override fun createInstance(scope: Scope): HasRetrievablePartnerPurchasesUseCase {
    val scope = this.getTargetScope(scope)
    // Looked up in the unchanged caller scope, because getTargetScope returns its argument as is.
    val param1 = scope.getInstance(ReplayContract::class.java) as ReplayContract
    return HasRetrievablePartnerPurchasesUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
