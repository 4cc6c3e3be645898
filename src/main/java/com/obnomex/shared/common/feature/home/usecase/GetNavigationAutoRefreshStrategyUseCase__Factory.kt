/*
 * Creates the single GetNavigationAutoRefreshStrategyUseCase for Toothpick, always in the root
 * scope.
 */
package com.obnomex.shared.common.feature.home.usecase

import com.obnomex.component.layout.domain.refresh.GetConfigAutoRefreshStrategyUseCase
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class GetNavigationAutoRefreshStrategyUseCase__Factory : Factory<GetNavigationAutoRefreshStrategyUseCase> {
  override fun hasReleasableAnnotation(): Boolean = false

  /**
   * The scope and singleton flags are true, so Toothpick keeps one instance in the target scope
   * and reuses it for every later lookup.
   */
  override fun hasScopeAnnotation(): Boolean = true

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  /**
   * Using rootScope shares the singleton and its dependency app-wide, whichever child scope asks
   * first.
   */
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  override fun createInstance(scope: Scope): GetNavigationAutoRefreshStrategyUseCase {
    val param1 = getTargetScope(scope).getInstance(GetConfigAutoRefreshStrategyUseCase::class.java)
    return GetNavigationAutoRefreshStrategyUseCase(param1)
  }
}
