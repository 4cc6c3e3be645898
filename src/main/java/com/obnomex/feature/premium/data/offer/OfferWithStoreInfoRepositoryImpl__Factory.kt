/*
 * Builds OfferWithStoreInfoRepositoryImpl for toothpick from the scope it receives, which
 * getTargetScope returns unchanged. All annotation flags return false.
 */
package com.obnomex.feature.premium.data.offer

import app.offers.OfferRepository
import raldavia.RaldaViaGateway as RaldaViaRepository
import toothpick.Factory
import toothpick.Scope

/** Factory for [OfferWithStoreInfoRepositoryImpl]. */
class OfferWithStoreInfoRepositoryImpl__Factory : Factory<OfferWithStoreInfoRepositoryImpl> {
  override fun createInstance(scope: Scope): OfferWithStoreInfoRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // RaldaViaRepository is an alias, so this lookup is keyed by the RaldaViaGateway class.
    // Arguments follow the constructor's parameter order.
    return OfferWithStoreInfoRepositoryImpl(
        targetScope.getInstance(OfferRepository::class.java) as OfferRepository,
        targetScope.getInstance(RaldaViaRepository::class.java) as RaldaViaRepository,
        )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
