/*
 * Toothpick factory that builds SortSubscribableOffersByPriceUseCase through its empty constructor
 * and never consults the scope, so every createInstance call returns a new instance.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import toothpick.Factory
import toothpick.Scope

class SortSubscribableOffersByPriceUseCase__Factory : Factory<fr.m6.m6replay.feature.premium.domain.offer.usecase.SortSubscribableOffersByPriceUseCase> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.domain.offer.usecase.SortSubscribableOffersByPriceUseCase {
    return fr.m6.m6replay.feature.premium.domain.offer.usecase.SortSubscribableOffersByPriceUseCase()
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * All annotation flags are false because the class declares none.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
