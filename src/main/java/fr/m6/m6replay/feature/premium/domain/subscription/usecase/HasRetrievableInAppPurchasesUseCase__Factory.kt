/*
 * Toothpick factory that builds a HasRetrievableInAppPurchasesUseCase from the RaldaViaGateway
 * bound in the given scope. Every annotation query returns false, so the use case is declared
 * neither singleton, releasable nor scoped.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import raldavia.RaldaViaGateway
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class HasRetrievableInAppPurchasesUseCase__Factory() : Factory<HasRetrievableInAppPurchasesUseCase> {

  override fun createInstance(scope: Scope): HasRetrievableInAppPurchasesUseCase {
    // getTargetScope returns its argument unchanged, so the gateway is looked up in the caller's
    // own scope.
    val scope = this.getTargetScope(scope)
    val param1 = scope.getInstance(RaldaViaGateway::class.java) as RaldaViaGateway
    return HasRetrievableInAppPurchasesUseCase(param1)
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
