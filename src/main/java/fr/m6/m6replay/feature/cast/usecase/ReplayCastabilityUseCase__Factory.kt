/*
 * Toothpick factory for ReplayCastabilityUseCase; every annotation check returns false, so nothing
 * is cached and each request builds a new use case.
 */
package fr.m6.m6replay.feature.cast.usecase

import fr.m6.m6replay.feature.geolocation.usecase.CheckGeolocationUseCase
import toothpick.Factory
import toothpick.Scope

class ReplayCastabilityUseCase__Factory : Factory<ReplayCastabilityUseCase> {
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * The geolocation check is the only dependency and is looked up in the requesting scope.
   */
  override fun createInstance(scope: Scope): ReplayCastabilityUseCase =
    ReplayCastabilityUseCase(getTargetScope(scope).getInstance(CheckGeolocationUseCase::class.java) as CheckGeolocationUseCase)
}
