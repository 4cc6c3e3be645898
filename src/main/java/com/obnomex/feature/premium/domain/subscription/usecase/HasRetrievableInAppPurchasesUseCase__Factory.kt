/*
 * Builds HasRetrievableInAppPurchasesUseCase instances for Toothpick by resolving the purchase
 * gateway from the given scope and passing it to the constructor. Every annotation flag returns
 * false, so each request is handled as unscoped and non-singleton.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import raldavia.RaldaViaGateway as RaldaViaRepository

import toothpick.Factory
import toothpick.Scope

class HasRetrievableInAppPurchasesUseCase__Factory : Factory<HasRetrievableInAppPurchasesUseCase> {
  override fun createInstance(scope: Scope): HasRetrievableInAppPurchasesUseCase  {
     val param1 = getTargetScope(scope)
     // The gateway is requested under its RaldaViaGateway type, which the import renames; a
     // binding of another type makes the cast throw.
     val param1__RaldaViaRepository = param1.getInstance(RaldaViaRepository::class.java) as RaldaViaRepository
    return HasRetrievableInAppPurchasesUseCase(
      param1__RaldaViaRepository
    )
  }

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
