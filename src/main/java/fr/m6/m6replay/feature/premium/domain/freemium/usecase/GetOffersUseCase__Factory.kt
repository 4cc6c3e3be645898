/*
 * Toothpick factory for GetOffersUseCase. It uses the incoming scope as is and gives that scope's
 * OfferRepository to the constructor.
 */
package fr.m6.m6replay.feature.premium.domain.freemium.usecase

import app.offers.OfferRepository
import toothpick.Factory
import toothpick.Scope

class GetOffersUseCase__Factory : Factory<GetOffersUseCase> {
  override fun createInstance(scope: Scope): GetOffersUseCase {
    val targetScope = getTargetScope(scope)
    return GetOffersUseCase(targetScope.getInstance(OfferRepository::class.java))
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
