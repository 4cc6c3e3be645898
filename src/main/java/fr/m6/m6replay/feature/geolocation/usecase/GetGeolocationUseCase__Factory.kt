/*
 * Builds GetGeolocationUseCase for Toothpick by resolving four dependencies from the caller's
 * scope: the server, the cache, the analytics listener and SetTimeZonesUseCase. Resolution goes
 * through getTargetScope, which here returns the same scope. Every annotation flag is false.
 */
package fr.m6.m6replay.feature.geolocation.usecase

import app.analytics.AnalyticsListener
import fr.m6.m6replay.feature.geolocation.api.GeolocationCache
import fr.m6.m6replay.feature.geolocation.api.GeolocationServer
import toothpick.Factory
import toothpick.Scope

class GetGeolocationUseCase__Factory : Factory<GetGeolocationUseCase> {
  override fun createInstance(scope: Scope): GetGeolocationUseCase {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(GeolocationServer::class.java) as GeolocationServer
    val param1 = targetScope.getInstance(GeolocationCache::class.java) as GeolocationCache
    val param2 = targetScope.getInstance(AnalyticsListener::class.java) as AnalyticsListener
    val param3 = targetScope.getInstance(SetTimeZonesUseCase::class.java) as SetTimeZonesUseCase
    // The arguments are positional, so this order has to follow the constructor. The four types
    // differ, so a mismatch fails to compile.
    return GetGeolocationUseCase(
        param0,
        param1,
        param2,
        param3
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
