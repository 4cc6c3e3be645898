/*
 * Builds CheckGeolocationUseCase for Toothpick from two use cases resolved in the caller's scope,
 * GetGeolocationUseCase and CanAccessAreasUseCase. Every flag returns false, so no scope,
 * singleton or releasable handling is declared.
 */
package fr.m6.m6replay.feature.geolocation.usecase

import toothpick.Factory
import toothpick.Scope

class CheckGeolocationUseCase__Factory : Factory<CheckGeolocationUseCase> {
  override fun createInstance(scope: Scope): CheckGeolocationUseCase {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(GetGeolocationUseCase::class.java) as GetGeolocationUseCase
    val param1 = targetScope.getInstance(CanAccessAreasUseCase::class.java) as CanAccessAreasUseCase
    // Arguments follow constructor order: the geolocation fetcher first, the area checker second.
    return CheckGeolocationUseCase(
        param0,
        param1
    )
  }

  override fun hasReleasableAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
