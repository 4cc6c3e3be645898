/*
 * Toothpick factory for GetLayoutAutoRefreshStrategyUseCase. It is the only factory here that
 * targets the root scope and reports scope and singleton annotations.
 */
package fr.m6.m6replay.feature.layout.usecase

import fr.m6.m6replay.component.refresh.GetConfigAutoRefreshStrategyUseCase
import toothpick.Factory
import toothpick.Scope

// GENERATED CODE - DO NOT MODIFY
class GetLayoutAutoRefreshStrategyUseCase__Factory : Factory<GetLayoutAutoRefreshStrategyUseCase> {
    /**
     * The root scope is returned, so GetConfigAutoRefreshStrategyUseCase must be bound there.
     * Bindings in a child scope are not seen.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope.getRootScope()
    }

    override fun createInstance(scope: Scope): GetLayoutAutoRefreshStrategyUseCase {
      val configAutoRefreshStrategyUseCase = getTargetScope(scope).getInstance(GetConfigAutoRefreshStrategyUseCase::class.java)
      return GetLayoutAutoRefreshStrategyUseCase (configAutoRefreshStrategyUseCase)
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

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

}
