/*
 * Builds GetInterestsUseCase for Toothpick, resolving both of its dependencies from the scope it
 * is given. All annotation flags return false, so each createInstance call makes a new use case.
 * Both lookups fail if the scope lacks the needed binding.
 */
package com.obnomex.shared.common.feature.interests.domain.usecase

import com.obnomex.shared.common.feature.interests.data.api.InterestsMiddlewareServer

import toothpick.Factory
import toothpick.Scope

class GetInterestsUseCase__Factory : Factory<GetInterestsUseCase> {

    override fun createInstance(scope: Scope): GetInterestsUseCase {
        // Resolves the target scope once and reuses it for both lookups.
        val targetScope = getTargetScope(scope)
        // The String is fetched by type together with the given qualifier name, so it must be
        // bound under that exact name.
        return GetInterestsUseCase(
            server = targetScope.getInstance(InterestsMiddlewareServer::class.java),
            rootServiceCode = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.CustomerParameter")
        )
    }
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
