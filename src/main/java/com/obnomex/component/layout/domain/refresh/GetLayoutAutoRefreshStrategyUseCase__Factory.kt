/*
 * Toothpick factory that builds GetLayoutAutoRefreshStrategyUseCase in the root scope.
 */
package com.obnomex.component.layout.domain.refresh

import toothpick.Factory
import toothpick.Scope

internal class GetLayoutAutoRefreshStrategyUseCase__Factory : Factory<GetLayoutAutoRefreshStrategyUseCase> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): GetLayoutAutoRefreshStrategyUseCase {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // The config strategy use case is resolved from the root scope, which is also where its own
    // factory places it.
    val param1 = parentScope.getInstance(GetConfigAutoRefreshStrategyUseCase::class.java) as GetConfigAutoRefreshStrategyUseCase
    return GetLayoutAutoRefreshStrategyUseCase(param1)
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
