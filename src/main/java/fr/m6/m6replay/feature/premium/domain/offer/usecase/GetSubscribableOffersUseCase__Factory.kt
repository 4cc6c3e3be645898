/*
 * Toothpick factory that assembles GetSubscribableOffersUseCase from the fetch, filter and sort
 * use cases. It resolves them from the scope passed in, which getTargetScope returns unchanged,
 * and passes them to the constructor in that order.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import toothpick.Factory
import toothpick.Scope

class GetSubscribableOffersUseCase__Factory : Factory<fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetOffersWithStoreInfoUseCase::class.java)
    val param2 = targetScope.getInstance(FilterSubscribableOffersUseCase::class.java)
    val param3 = targetScope.getInstance(SortSubscribableOffersByPriceUseCase::class.java)
    return fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase(param1, param2, param3)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * All flags are false: each call yields a new instance, and the three dependencies are looked up
   * again through getInstance each time.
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
