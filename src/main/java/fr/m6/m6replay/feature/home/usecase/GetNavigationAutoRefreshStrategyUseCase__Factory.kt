/*
 * Creates the singleton GetNavigationAutoRefreshStrategyUseCase for Toothpick, resolving its
 * config use case from the scope found by ScopeHelper rather than from the caller's scope.
 */
package fr.m6.m6replay.feature.home.usecase

import scopes.ScopeHelper
import fr.m6.m6replay.component.refresh.GetConfigAutoRefreshStrategyUseCase
import toothpick.Factory
import toothpick.Scope

public class GetNavigationAutoRefreshStrategyUseCase__Factory :
    Factory<GetNavigationAutoRefreshStrategyUseCase> {
  override fun createInstance(scope: Scope): GetNavigationAutoRefreshStrategyUseCase {
    // The !! makes a null from getTargetScope fail here with a NullPointerException.
    val param1 =
        getTargetScope(scope)!!.getInstance(GetConfigAutoRefreshStrategyUseCase::class.java)
    return GetNavigationAutoRefreshStrategyUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope? =
      ScopeHelper.rootScopeOf(scope, "scope", "scope.rootScope")

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = true
}
