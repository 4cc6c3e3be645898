/*
 * Assembles GetSubscribableOffersUseCase for Toothpick by resolving its three use case
 * dependencies from one scope and passing them to the constructor.
 */
package com.obnomex.feature.premium.domain.offer.usecase

import toothpick.Factory
import toothpick.Scope

class GetSubscribableOffersUseCase__Factory : Factory<GetSubscribableOffersUseCase> {
  override fun createInstance(scope: Scope): GetSubscribableOffersUseCase {
    // Each dependency is requested from the same target scope, which is the incoming scope
    // unchanged.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetOffersWithStoreInfoUseCase::class.java) as GetOffersWithStoreInfoUseCase
    val param2 = targetScope.getInstance(FilterSubscribableOffersUseCase::class.java) as FilterSubscribableOffersUseCase
    val param3 = targetScope.getInstance(SortSubscribableOffersByPriceUseCase::class.java) as SortSubscribableOffersByPriceUseCase
    // The arguments follow the constructor order: fetch, then filter, then sort.
    return GetSubscribableOffersUseCase(param1, param2, param3)
  }

  /**
   * All flags below are false, so no scope, singleton or releasable annotation is declared.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasSingletonAnnotation(): Boolean = false
}
