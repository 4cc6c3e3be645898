/*
 * Toothpick factory for FormatExpirationTimeUseCase. It moves each request to the root scope and
 * resolves both constructor arguments there. Its scope and singleton flags are true, so one shared
 * instance is kept.
 */
package com.obnomex.feature.offline.domain.mobile.expiration

import expiration.ExpirationTimeResourceManager
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class FormatExpirationTimeUseCase__Factory : Factory<FormatExpirationTimeUseCase> {
  override fun getTargetScope(scope: Scope): Scope {
    // Because of the root target, both dependencies must be bound at the root, and the instance
    // outlives any child scope that asked for it.
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): FormatExpirationTimeUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ExpirationTimeResourceManager::class.java) as ExpirationTimeResourceManager
    val param2 = targetScope.getInstance(ClockRepository::class.java) as ClockRepository
    return FormatExpirationTimeUseCase(param1, param2)
  }

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
