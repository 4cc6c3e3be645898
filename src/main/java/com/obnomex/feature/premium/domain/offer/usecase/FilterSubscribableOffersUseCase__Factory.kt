/*
 * Builds FilterSubscribableOffersUseCase for the Toothpick injector by resolving its
 * ClockRepository from the given scope and passing it to the constructor.
 */
package com.obnomex.feature.premium.domain.offer.usecase

import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class FilterSubscribableOffersUseCase__Factory : Factory<FilterSubscribableOffersUseCase> {
  override fun createInstance(scope: Scope): FilterSubscribableOffersUseCase {
    // getTargetScope returns the scope unchanged, so the clock is looked up in the caller's own
    // scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ClockRepository::class.java) as ClockRepository
    return FilterSubscribableOffersUseCase(param1)
  }

  /**
   * All annotation flags report false, so no scope, singleton or releasable behaviour is declared
   * for this class.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasSingletonAnnotation(): Boolean = false
}
