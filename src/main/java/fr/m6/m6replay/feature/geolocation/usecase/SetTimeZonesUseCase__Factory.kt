package fr.m6.m6replay.feature.geolocation.usecase

import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

/**
 * Builds SetTimeZonesUseCase for Toothpick by resolving its TimeRepository from the caller's
 * scope. Each annotation flag returns false, declaring no scope, singleton or releasable
 * behaviour.
 */
class SetTimeZonesUseCase__Factory : Factory<SetTimeZonesUseCase> {
  override fun createInstance(scope: Scope): SetTimeZonesUseCase {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(TimeRepository::class.java) as TimeRepository
    return SetTimeZonesUseCase(
        param0
    )
  }

  override fun hasReleasableAnnotation() = false

  /**
   * Returns the incoming scope unchanged, so resolution happens where the request was made.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
