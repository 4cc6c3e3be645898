/*
 * Lets Toothpick create HasMiroTraAvailableOffersUseCase by fetching its only dependency,
 * GetSubscribableOffersUseCase, from the scope passed to createInstance.
 */
package fr.m6.m6replay.feature.premium.domain.mirotra.usecase

import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase

import toothpick.Factory
import toothpick.Scope

class HasMiroTraAvailableOffersUseCase__Factory : Factory<HasMiroTraAvailableOffersUseCase>
        {

  override fun createInstance(scope: Scope): HasMiroTraAvailableOffersUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetSubscribableOffersUseCase::class.java) as GetSubscribableOffersUseCase
    return HasMiroTraAvailableOffersUseCase(param1)
  }

  /**
   * The target scope is the caller's own, so the offers use case is resolved wherever this one is
   * requested.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * No scope or singleton flag is set, so Toothpick does not tie the instance to a scope.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
