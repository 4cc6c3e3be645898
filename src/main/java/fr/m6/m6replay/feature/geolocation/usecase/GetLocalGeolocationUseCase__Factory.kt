package fr.m6.m6replay.feature.geolocation.usecase

import fr.m6.m6replay.feature.geolocation.api.GeolocationCache
import toothpick.Factory
import toothpick.Scope

/**
 * Builds GetLocalGeolocationUseCase for Toothpick, taking its GeolocationCache from the scope
 * handed in. All annotation flags are false, so no scope, singleton or releasable behaviour is
 * declared.
 */
class GetLocalGeolocationUseCase__Factory : Factory<GetLocalGeolocationUseCase> {
  override fun createInstance(scope: Scope): GetLocalGeolocationUseCase {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(GeolocationCache::class.java) as GeolocationCache
    return GetLocalGeolocationUseCase(
        param0
    )
  }

  override fun hasReleasableAnnotation() = false

  /**
   * No scope annotation exists, so the caller's scope is reused.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
