package fr.m6.m6replay.feature.fields.usecase

import config.Config
import toothpick.Factory
import toothpick.Scope

/**
 * Unscoped, so each request builds a new use case, with Config resolved from the requesting scope
 * or a parent.
 */
class GetAvailableSocialLoginProvidersUseCase__Factory : Factory<GetAvailableSocialLoginProvidersUseCase> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): GetAvailableSocialLoginProvidersUseCase {
        val targetScope = getTargetScope(scope)
        return GetAvailableSocialLoginProvidersUseCase(
            targetScope.getInstance(Config::class.java)
        )
    }
}
