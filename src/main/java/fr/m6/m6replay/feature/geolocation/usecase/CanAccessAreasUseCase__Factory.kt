/*
 * Builds CanAccessAreasUseCase for Toothpick by resolving its GeolocationCache from the scope
 * passed in. All annotation flags return false, telling the injector the class carries no scope,
 * singleton or releasable annotation.
 */
package fr.m6.m6replay.feature.geolocation.usecase

import fr.m6.m6replay.feature.geolocation.api.GeolocationCache
import toothpick.Factory
import toothpick.Scope

class CanAccessAreasUseCase__Factory : Factory<CanAccessAreasUseCase> {
  override fun createInstance(scope: Scope): CanAccessAreasUseCase {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(GeolocationCache::class.java) as GeolocationCache
    return CanAccessAreasUseCase(
        param0
    )
  }

  override fun hasReleasableAnnotation() = false

  /**
   * Uses the caller's scope as it is.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
