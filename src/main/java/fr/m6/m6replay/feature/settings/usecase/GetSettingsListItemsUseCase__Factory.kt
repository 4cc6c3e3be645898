/*
 * Toothpick factory that builds a GetSettingsListItemsUseCase from the Config found in the given
 * scope. No scope, singleton or releasable annotation applies, so each createInstance call builds
 * a new use case.
 */
package fr.m6.m6replay.feature.settings.usecase

import config.Config

import toothpick.Factory
import toothpick.Scope

class GetSettingsListItemsUseCase__Factory : Factory<GetSettingsListItemsUseCase> {
    override fun createInstance(scope: Scope): GetSettingsListItemsUseCase {
        val targetScope = getTargetScope(scope)
        val config = targetScope.getInstance(Config::class.java) as Config
        return GetSettingsListItemsUseCase(config)
    }

    /**
     * The Config is looked up in the scope that was passed in, not in a parent scope.
     */
    override fun getTargetScope(scope: Scope) = scope
    override fun hasReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
}
