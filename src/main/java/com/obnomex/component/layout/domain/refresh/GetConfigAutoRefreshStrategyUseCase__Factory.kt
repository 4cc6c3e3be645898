/*
 * Toothpick factory for GetConfigAutoRefreshStrategyUseCase that creates it in the root scope,
 * taking its Config from there.
 */
package com.obnomex.component.layout.domain.refresh

import config.Config
import toothpick.Factory
import toothpick.Scope

internal class GetConfigAutoRefreshStrategyUseCase__Factory : Factory<GetConfigAutoRefreshStrategyUseCase> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): GetConfigAutoRefreshStrategyUseCase {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    val param1 = parentScope.getInstance(Config::class.java) as Config
    return GetConfigAutoRefreshStrategyUseCase(param1)
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
}
