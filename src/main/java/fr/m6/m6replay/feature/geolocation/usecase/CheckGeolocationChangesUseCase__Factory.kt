/*
 * Builds CheckGeolocationChangesUseCase for Toothpick, fetching the GeolocationCache it needs from
 * the caller's scope. The false flags report that the class has no scope, singleton or releasable
 * annotations.
 */
package fr.m6.m6replay.feature.geolocation.usecase

import fr.m6.m6replay.feature.geolocation.api.GeolocationCache
import toothpick.Factory
import toothpick.Scope

class CheckGeolocationChangesUseCase__Factory : Factory<CheckGeolocationChangesUseCase> {
  override fun createInstance(scope: Scope): CheckGeolocationChangesUseCase {
    val targetScope = getTargetScope(scope)
    // The cast expects the scope to return a GeolocationCache instance for that class key.
    val param0 = targetScope.getInstance(GeolocationCache::class.java) as GeolocationCache
    return CheckGeolocationChangesUseCase(
        param0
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
