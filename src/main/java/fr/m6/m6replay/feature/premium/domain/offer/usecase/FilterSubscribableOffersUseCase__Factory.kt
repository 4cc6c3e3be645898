/*
 * Toothpick factory for FilterSubscribableOffersUseCase: createInstance resolves a ClockRepository
 * from the scope that getTargetScope returns, which is the caller's own scope, and passes it to
 * the constructor, giving a new use case on each call.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import app.timing.ClockRepository

import toothpick.Factory
import toothpick.Scope

class FilterSubscribableOffersUseCase__Factory : Factory<fr.m6.m6replay.feature.premium.domain.offer.usecase.FilterSubscribableOffersUseCase> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.domain.offer.usecase.FilterSubscribableOffersUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ClockRepository::class.java)
    return fr.m6.m6replay.feature.premium.domain.offer.usecase.FilterSubscribableOffersUseCase(param1)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * All five annotation flags are false, matching a class with no scope, singleton or releasable
   * annotation of its own.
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
