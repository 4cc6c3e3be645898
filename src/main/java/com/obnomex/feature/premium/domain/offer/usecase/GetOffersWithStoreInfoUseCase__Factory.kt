/*
 * Builds GetOffersWithStoreInfoUseCase for Toothpick and supplies its repository from the scope it
 * is given.
 */
package com.obnomex.feature.premium.domain.offer.usecase

import com.obnomex.feature.premium.domain.offer.OfferWithStoreInfoRepository
import toothpick.Factory
import toothpick.Scope

class GetOffersWithStoreInfoUseCase__Factory : Factory<GetOffersWithStoreInfoUseCase> {
  override fun createInstance(scope: Scope): GetOffersWithStoreInfoUseCase {
    val targetScope = getTargetScope(scope)
    // The repository is resolved from the scope that getTargetScope returns, which is the incoming
    // scope itself.
    val param1 = targetScope.getInstance(OfferWithStoreInfoRepository::class.java) as OfferWithStoreInfoRepository
    return GetOffersWithStoreInfoUseCase(param1)
  }

  /**
   * All annotation flags return false, so this use case has no declared scope and is not marked
   * singleton or releasable.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasSingletonAnnotation(): Boolean = false
}
