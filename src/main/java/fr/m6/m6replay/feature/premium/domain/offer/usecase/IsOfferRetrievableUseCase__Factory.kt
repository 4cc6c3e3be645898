/*
 * Toothpick factory that constructs IsOfferRetrievableUseCase around an IsOfferSubscribedUseCase
 * looked up in the scope passed to createInstance, since getTargetScope returns that scope
 * unchanged; each call produces a new instance.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase

import toothpick.Factory
import toothpick.Scope

class IsOfferRetrievableUseCase__Factory : Factory<fr.m6.m6replay.feature.premium.domain.offer.usecase.IsOfferRetrievableUseCase> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.domain.offer.usecase.IsOfferRetrievableUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IsOfferSubscribedUseCase::class.java)
    return fr.m6.m6replay.feature.premium.domain.offer.usecase.IsOfferRetrievableUseCase(param1)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * Each flag reports false, matching a class with no scope, singleton or releasable annotation of
   * its own.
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
