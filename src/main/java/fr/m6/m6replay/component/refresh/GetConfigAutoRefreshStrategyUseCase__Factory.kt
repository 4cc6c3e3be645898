/*
 * Toothpick factory for the singleton GetConfigAutoRefreshStrategyUseCase. hasScopeAnnotation and
 * hasSingletonAnnotation return true, and getTargetScope hands back the scope that
 * ScopeHelper.rootScopeOf returns, so the instance is tied to that scope and not to the caller's.
 */
package fr.m6.m6replay.component.refresh

import config.Config
import scopes.ScopeHelper
import toothpick.Factory
import toothpick.Scope

class GetConfigAutoRefreshStrategyUseCase__Factory : Factory<GetConfigAutoRefreshStrategyUseCase> {
  override fun getTargetScope(scope: Scope): Scope {
    val scopeName = """scope"""
    val semanticKey = """scope.rootScope"""
    return ScopeHelper.rootScopeOf(scope, scopeName, semanticKey)
  }

  override fun createInstance(scope: Scope): GetConfigAutoRefreshStrategyUseCase {
    // Config is looked up in the resolved target scope, not in the scope passed in, so it must be
    // bound there.
    val targetScope = getTargetScope(scope)
    val config = targetScope.getInstance(Config::class.java) as Config
    return GetConfigAutoRefreshStrategyUseCase(config)
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
