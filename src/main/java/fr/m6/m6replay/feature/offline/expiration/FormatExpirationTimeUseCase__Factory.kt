/*
 * Toothpick factory that builds the FormatExpirationTimeUseCase from the
 * ExpirationTimeResourceManager and the ClockRepository found in its target scope.
 */
package fr.m6.m6replay.feature.offline.expiration

import expiration.ExpirationTimeResourceManager
import scopes.ScopeHelper
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class FormatExpirationTimeUseCase__Factory : Factory<FormatExpirationTimeUseCase> {
  override fun createInstance(scope: Scope): FormatExpirationTimeUseCase {
    val targetScope = getTargetScope(scope)
    return FormatExpirationTimeUseCase(
          targetScope.getInstance(ExpirationTimeResourceManager::class.java),
          targetScope.getInstance(ClockRepository::class.java)
        )
  }

  /**
   * The target scope is the one that ScopeHelper.rootScopeOf returns. The scope and singleton
   * flags are true, so that scope resolves both dependencies and holds one shared instance.
   */
  override fun getTargetScope(scope: Scope): Scope = ScopeHelper.rootScopeOf(scope, "scope", "scope.rootScope")

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasSingletonAnnotation(): Boolean = true
}
