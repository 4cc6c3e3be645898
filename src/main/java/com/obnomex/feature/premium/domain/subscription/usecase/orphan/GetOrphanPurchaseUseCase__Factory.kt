/*
 * Builds GetOrphanPurchaseUseCase instances for Toothpick by resolving its three constructor
 * dependencies from the given scope and passing them in declaration order.
 */
package com.obnomex.feature.premium.domain.subscription.usecase.orphan

import com.obnomex.feature.premium.domain.offer.usecase.GetOffersWithStoreInfoUseCase

import disk.StoreBillingOrphanPurchaseStorage

import repository.StoreBillingRepository

import toothpick.Factory
import toothpick.Scope

class GetOrphanPurchaseUseCase__Factory : Factory<GetOrphanPurchaseUseCase> {
  override fun createInstance(scope: Scope): GetOrphanPurchaseUseCase {
    val targetScope = getTargetScope(scope)
		// Keyed by disk.StoreBillingOrphanPurchaseStorage, not the aliased storage type that the
		// clear and report factories request.
		val param1 = targetScope.getInstance(StoreBillingOrphanPurchaseStorage::class.java)
		val param2 = targetScope.getInstance(StoreBillingRepository::class.java)
		val param3 = targetScope.getInstance(GetOffersWithStoreInfoUseCase::class.java)
    // The argument order here is storage, repository, then offers use case. It must stay aligned
    // with the constructor parameters if either one changes.
    return GetOrphanPurchaseUseCase(param1
        , param2
        , param3
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
      return scope
  }

  /**
   * All flags are false, so no singleton or scope caching is declared for this factory.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
